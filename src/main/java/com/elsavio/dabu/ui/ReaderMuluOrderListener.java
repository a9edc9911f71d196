/*
 * Handles the YdOrderBeforeResponse reply for one book and chapter. When codeAndInCodeSuceess
 * passes, it calls fragment.submitYdOrder with the book id, chapter id and the reply's message;
 * otherwise it shows the message's retmessage if non-empty, and a failed request or null response
 * or message calls onOrderFailed.
 */
package com.elsavio.dabu.ui;

import android.text.TextUtils;

import com.elsavio.dabu.bean.YdOrderBeforeResponse;
import com.elsavio.ibase.task.core.OnRequestListener;

class ReaderMuluOrderListener implements OnRequestListener {
    final ReaderMuluFragment fragment;
    final String bookId;
    final String chapterId;

    ReaderMuluOrderListener(ReaderMuluFragment fragment, String bookId, String chapterId) {
        this.fragment = fragment;
        this.bookId = bookId;
        this.chapterId = chapterId;
    }

    @Override public void onResult(int jobId, boolean success, Object result, String errorMsg) {
        handleOrderBefore(jobId, success, (YdOrderBeforeResponse) result, errorMsg);
    }

    public void handleOrderBefore(int jobId, boolean success, YdOrderBeforeResponse response, String errorMsg) {
        // A successful request with a null response or null message takes the onOrderFailed path.
        if (success && response != null && response.getMessage() != null) {
            if (response.codeAndInCodeSuceess()) {
                fragment.submitYdOrder(bookId, chapterId, response.getMessage());
            } else if (!TextUtils.isEmpty(response.getMessage().getRetmessage())) {
                fragment.showMessage(response.getMessage().getRetmessage());
            }
        } else {
            fragment.onOrderFailed();
        }
    }
}
