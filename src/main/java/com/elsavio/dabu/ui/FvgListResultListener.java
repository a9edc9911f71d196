/*
 * Receives a book-list request result and passes it on through the static
 * FvgListActivity.dispatchResponse, which takes the activity as its first argument.
 */
package com.elsavio.dabu.ui;

import com.elsavio.dabu.bean.CatBookListResponse;
import com.elsavio.ibase.task.core.OnRequestListener;

/**
 * Hands results to FvgListActivity.dispatchResponse; the what code and message are dropped.
 */
class FvgListResultListener implements OnRequestListener {
    final FvgListActivity activity;

    FvgListResultListener(final FvgListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final int what, final boolean isSuccess, final Object result, final String message) {
        // The cast throws ClassCastException for any result type other than CatBookListResponse;
        // null passes through.
        handleFvgListResult(what, isSuccess, (CatBookListResponse) result, message);
    }

    public void handleFvgListResult(final int what, final boolean isSuccess, final CatBookListResponse response, final String message) {
        FvgListActivity.dispatchResponse(activity, isSuccess, response);
    }
}
