/*
 * Adapts a request callback to BookDetailActivity.onOrderStatusLoaded. The result object is cast
 * to OrderResponse, so null passes through and any other type throws ClassCastException.
 */
package com.elsavio.dabu.ui;

import com.elsavio.dabu.bean.OrderResponse;
import com.elsavio.ibase.task.core.OnRequestListener;

final class OrderResultListener implements OnRequestListener {
    private final BookDetailActivity activity;

    private OrderResultListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    public static OnRequestListener create(BookDetailActivity activity) {
        return new OrderResultListener(activity);
    }

    @Override
    public void onResult(int requestCode, boolean isSuccess, Object t, String msg) {
        this.activity.onOrderStatusLoaded(requestCode, isSuccess, (OrderResponse) t, msg);
    }
}
