/*
 * Applies the order-status response to BookDetailActivity. It records the outcome in slot 3 of the
 * shared load-flag array, sets the ordered state from the first entry, copies it to the book
 * detail when one is loaded and updates the order button. It then refreshes the load state and
 * clears the order task reference.
 */
package com.elsavio.dabu.ui;

import com.elsavio.dabu.bean.OrderResponse;
import com.elsavio.ibase.task.core.OnRequestListener;

class OrderStatusListener implements OnRequestListener {

    final BookDetailActivity activity;

    OrderStatusListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final int requestCode, final boolean isSuccess, final Object result,
                         final String errorMsg) {
        handleResult(requestCode, isSuccess, (OrderResponse) result, errorMsg);
    }

    public void handleResult(final int requestCode, final boolean isSuccess, final OrderResponse result,
                       final String errorMsg) {
        if (activity.isFinishing())
            return;
        // This runs before the response is checked, so it happens on failure as well as success,
        // but not when the activity is finishing.
        BookDetailActivity.getBookDao(activity).markNotLogin(activity.cntIndex);
        if (isSuccess && result != null && result.getMessage() != null
                && result.getMessage().size() > 0
                && result.getMessage().get(0) != null) {
            BookDetailActivity.getLoadFlags(activity)[3] = true;
            // Only the exact string 1 counts as ordered; 0, null or any other value gives false.
            BookDetailActivity.setOrdered(activity, "1".equals(result.getMessage().get(0)
                    .getIsordered()));
            if (BookDetailActivity.getBookDetail(activity) != null)
                BookDetailActivity.getBookDetail(activity).setIsOrderd(BookDetailActivity.isOrdered(activity));
            BookDetailActivity.updateOrderButton(activity, BookDetailActivity.isOrdered(activity));
        } else {
            BookDetailActivity.getLoadFlags(activity)[3] = false;
        }
        BookDetailActivity.updateLoadState(activity);
        BookDetailActivity.setOrderTask(activity, null);
    }

}
