/*
 * Forwards a chapter download request, with its URL, title, chapter index and completion callback,
 * to the hosting activity.
 */
package org.geometerplus.android.fbreader;

import com.elsavio.dabu.action.FileDownloader;

import org.geometerplus.fbreader.fbreader.FBReaderApp;

class DownloadChapterAction extends FBAndroidAction {

    DownloadChapterAction(FBReader baseActivity, FBReaderApp fbreader) {
        super(baseActivity, fbreader);
    }

    @Override
    protected void run(Object... params) {
        // Arguments are read by position with no checks, so fewer than four throw and a null index
        // fails when it is unboxed.
        String url = (String) params[0];
        String title = (String) params[1];
        int chapterIndex = (Integer) params[2];
        FileDownloader.DownloadCallback callback = (FileDownloader.DownloadCallback) params[3];
        BaseActivity.downloadChapter(url, title, chapterIndex, callback);
    }
}
