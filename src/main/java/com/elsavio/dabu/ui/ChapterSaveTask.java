/*
 * Runnable that writes the first response entry's chapter content to the catalog cache file for
 * the activity's cntIndex, then opens the reader at the stored chapter index.
 */
package com.elsavio.dabu.ui;

import com.elsavio.dabu.bean.WoMuluResponse;
import com.elsavio.dabu.util.CacheFiles;
import com.elsavio.dabu.util.ObjectFileUtils;

import java.io.File;
import java.io.IOException;

class ChapterSaveTask implements Runnable {

    final BookDetailActivity activity;
    final WoMuluResponse response;
    final int chapterIndex;

    ChapterSaveTask(BookDetailActivity activity, WoMuluResponse response, int chapterIndex) {
        this.activity = activity;
        this.response = response;
        this.chapterIndex = chapterIndex;
    }

    @Override
    public void run() {
        File targetFile = CacheFiles.getCatalogFile(activity.cntIndex);
        try {
            ObjectFileUtils.saveObject(response.getMessage().get(0).getCharptercontent(),
                    targetFile);
            // Reached only after the save returns normally; an IOException skips opening the
            // reader and ends the download with an error toast instead.
            activity.openReader(chapterIndex);
        } catch (IOException e) {
            e.printStackTrace();
            activity.showToast("下载异常");
            BookDetailActivity.finishDownload(activity);
        }
    }

}
