/*
 * Handles the pre-order response. If both response codes succeed, it submits the order with the
 * stored book and chapter ids and the returned pre-order message. If not, it shows the server's
 * return message, and a failed or empty response shows the generic request error.
 */
package com.elsavio.dabu.ui;

import android.text.TextUtils;

import com.elsavio.dabu.bean.YdOrderBeforeResponse;
import com.elsavio.ibase.task.core.OnRequestListener;

class YdOrderBeforeListener implements OnRequestListener{

    private final BookDetailActivity activity;
    private final String bookId;
    private final String chapterId;

    YdOrderBeforeListener(BookDetailActivity activity, String bookId, String chapterId) {
        this.activity = activity;
        this.bookId = bookId;
        this.chapterId = chapterId;
    }

    @Override
    public void onResult(final int requestCode, final boolean isSuccess, final Object result,
                         final String errorMsg) {
        handleResult(requestCode, isSuccess, (YdOrderBeforeResponse) result, errorMsg);
    }

    public void handleResult(final int requestCode, final boolean isSuccess, final YdOrderBeforeResponse result,
                               final String errorMsg) {
        if (isSuccess && result != null && result.getMessage() != null) {
            if (result.codeAndInCodeSuceess()) {
                BookDetailActivity.submitYdOrder(activity, bookId, chapterId, result.getMessage());
            } else if (!TextUtils.isEmpty(result.getMessage().getRetmessage())) {
                BookDetailActivity.dismissAndToast(activity, result.getMessage().getRetmessage());
            }
        } else {
            BookDetailActivity.showRequestError(activity);
        }
    }

}
