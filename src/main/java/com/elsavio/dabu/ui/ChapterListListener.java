/*
 * Checks a chapter-list response and either hands it to startSaveChapters with the chapter index
 * fixed at construction, or shows the download error toast and ends the download.
 */
package com.elsavio.dabu.ui;

import com.elsavio.dabu.bean.WoMuluResponse;
import com.elsavio.ibase.task.core.OnRequestListener;

class ChapterListListener implements OnRequestListener {

    final BookDetailActivity activity;
    final int chapterIndex;

    ChapterListListener(BookDetailActivity activity, int chapterIndex) {
        this.activity = activity;
        this.chapterIndex = chapterIndex;
    }

    @Override
    public void onResult(final int requestCode, final boolean isSuccess, final Object result,
                         final String errorMsg) {
        handleResult(requestCode, isSuccess, (WoMuluResponse) result, errorMsg);
    }


    public void handleResult(final int requestCode, final boolean isSuccess, final WoMuluResponse result,
                       final String errorMsg) {
        // All four checks must pass. A successful response whose first entry has an empty
        // chapter-content list counts as a failure, just like a null message or an empty message
        // list.
        if (isSuccess && result != null && result.getMessage() != null
                && result.getMessage().size() > 0
                && result.getMessage().get(0) != null
                && result.getMessage().get(0).getCharptercontent().size() > 0) {
            BookDetailActivity.startSaveChapters(activity, result, chapterIndex);
        } else {
            activity.showToast("下载异常");
            BookDetailActivity.finishDownload(activity);
        }
    }

}
