/*
 * Handles the order-creation response in the purchase flow. When both codes are "0", it requests
 * the after-order step with the stored book id and the order id from the pre-order data. Otherwise
 * it shows the server message or a generic request error.
 */
package com.elsavio.dabu.ui;

import android.text.TextUtils;

import com.elsavio.dabu.bean.StringResponse;
import com.elsavio.dabu.bean.YdOrderBefore;
import com.elsavio.ibase.task.core.OnRequestListener;

class OrderCreateListener implements OnRequestListener {

    private final BookDetailActivity activity;
    private final String bookId;
    private final YdOrderBefore orderBefore;

    OrderCreateListener(BookDetailActivity activity, String bookId, YdOrderBefore orderBefore) {
        this.activity = activity;
        this.bookId = bookId;
        this.orderBefore = orderBefore;
    }

    @Override
    public void onResult(final int requestCode, final boolean isSuccess, final Object result,
                         final String errorMsg) {
        handleResult(requestCode, isSuccess, (StringResponse) result, errorMsg);
    }

    public void handleResult(final int requestCode, final boolean isSuccess, final StringResponse result,
                       final String errorMsg) {
        if (isSuccess && result != null && result.getMessage() != null) {
            // Both values must equal the string 0. For example, a code of 0 with an inner code of
            // 1 falls through to the message branch.
            if ("0".equals(result.getCode()) && "0".equals(result.getInnercode())) {
                BookDetailActivity.requestYdAfterOrder(activity, bookId, orderBefore.getOrderid());
            } else if (!TextUtils.isEmpty(result.getMessage())) {
                BookDetailActivity.dismissAndToast(activity, result.getMessage());
            }
        } else {
            BookDetailActivity.showRequestError(activity);
        }
    }

}
