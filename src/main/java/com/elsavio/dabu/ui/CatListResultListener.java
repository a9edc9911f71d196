/*
 * Casts a book-list request result to CatBookListResponse and passes only the success flag and the
 * response to CatListActivity.onBookListResult; the what code and the message are dropped.
 */
package com.elsavio.dabu.ui;

import com.elsavio.dabu.bean.CatBookListResponse;
import com.elsavio.ibase.task.core.OnRequestListener;

class CatListResultListener implements OnRequestListener {
    final CatListActivity activity;

    CatListResultListener(final CatListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final int what, final boolean isSuccess, final Object result, final String message) {
        // A result of any other type throws ClassCastException here; null passes the cast.
        handleCatBookList(what, isSuccess, (CatBookListResponse) result, message);
    }

    public void handleCatBookList(final int what, final boolean isSuccess, final CatBookListResponse response, final String message) {
        activity.onBookListResult(isSuccess, response);
    }
}
