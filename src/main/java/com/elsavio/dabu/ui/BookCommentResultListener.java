/*
 * Receives the outcome of a comment request, casts the result to WoCommentResponse and hands only
 * the success flag and response to BookCommentListActivity.handleResponse.
 */
package com.elsavio.dabu.ui;

import com.elsavio.dabu.bean.WoCommentResponse;
import com.elsavio.ibase.task.core.OnRequestListener;

class BookCommentResultListener implements OnRequestListener {
    final BookCommentListActivity activity;

    BookCommentResultListener(BookCommentListActivity activity) {
        this.activity = activity;
    }

    @Override public void onResult(int jobId, boolean success, Object result, String errorMsg) {
        handleCommentResult(jobId, success, (WoCommentResponse) result, errorMsg);
    }

    public void handleCommentResult(int jobId, boolean success, WoCommentResponse response, String errorMsg) {
        // Drops the result once the activity is finishing, so no UI update runs on a closing
        // screen; jobId and errorMsg are never used.
        if (activity.isFinishing()) {
            return;
        }
        activity.handleResponse(success, response);
    }
}
