/*
 * Handles the download-address response for a book. The first returned address is stored through
 * the book DAO under the activity's cntIndex, copied onto the in-memory book, and used to start
 * the download for the chapter index given at construction. finishDownload runs last on every
 * path, whether or not a download was started.
 */
package com.elsavio.dabu.ui;

import com.elsavio.dabu.bean.BookDownloadResponse;
import com.elsavio.ibase.task.core.OnRequestListener;

class BookDownloadListener implements OnRequestListener {

    final BookDetailActivity activity;
    final int chapterIndex;

    BookDownloadListener(BookDetailActivity activity, int chapterIndex) {
        this.activity = activity;
        this.chapterIndex = chapterIndex;
    }

    @Override
    public void onResult(final int resultCode, final boolean isSuccess, final Object result,
                         final String errorMsg) {
        handleResult(resultCode, isSuccess, (BookDownloadResponse) result, errorMsg);
    }


    public void handleResult(final int resultCode, final boolean isSuccess, final BookDownloadResponse result,
                       final String errorMsg) {
        if (isSuccess && result != null && result.getMessage() != null
                && result.getMessage().size() > 0) {
            String downloadUrl = result.getMessage().get(0).getDownloadurl();
            // The address is stored even when the activity's book object is null; only the
            // in-memory copy and the download depend on that check.
            BookDetailActivity.getBookDao(activity).updateDownloadUrl(activity.cntIndex, downloadUrl);
            if (BookDetailActivity.getBook(activity) != null) {
                BookDetailActivity.getBook(activity).setDownloadUrl(downloadUrl);
                BookDetailActivity.startDownloadTask(activity, BookDetailActivity.getBook(activity).isOnline(),
                        downloadUrl, activity.cntIndex, chapterIndex);
            }
        }
        BookDetailActivity.finishDownload(activity);
    }

}
