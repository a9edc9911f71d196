/*
 * Built only through the static create factory because the constructor is private. onResult hands
 * the request code, success flag, response and error text to onYdOrderSubmitted, together with the
 * stored user id and pre-order data.
 */
package com.elsavio.dabu.ui;

import com.elsavio.dabu.bean.StringResponse;
import com.elsavio.dabu.bean.YdOrderBefore;
import com.elsavio.ibase.task.core.OnRequestListener;

/**
 * Keeps the user id and pre-order data so the submit result reaches
 * BookDetailActivity.onYdOrderSubmitted together with them.
 */
final class BookOrderListener implements OnRequestListener {
    private final BookDetailActivity activity;
    private final String userId;
    private final YdOrderBefore orderBefore;

    private BookOrderListener(BookDetailActivity activity, String userId, YdOrderBefore orderBefore) {
        this.activity = activity;
        this.userId = userId;
        this.orderBefore = orderBefore;
    }

    public static OnRequestListener create(BookDetailActivity activity, String userId, YdOrderBefore orderBefore) {
        return new BookOrderListener(activity, userId, orderBefore);
    }

    @Override
    public void onResult(final int requestCode, final boolean isSuccess, final Object result, final String errorMsg) {
        // The result is cast without a check, so only a StringResponse or null may arrive here.
        BookDetailActivity.onYdOrderSubmitted(activity, userId, orderBefore, requestCode, isSuccess, ((StringResponse) result), errorMsg);
    }
}
