package com.elsavio.dabu.ui;

import com.elsavio.dabu.bean.RecordResponse;
import com.elsavio.ibase.task.core.OnRequestListener;

/**
 * Compares the account balance with the chapter fee to pick the order path.
 */
class BalanceCheckListener implements OnRequestListener{

    private final BookDetailActivity activity;
    private final String userId;
    private final String token;

    BalanceCheckListener(BookDetailActivity activity, String userId, String token) {
        this.activity = activity;
        this.userId = userId;
        this.token = token;
    }

    @Override
    public void onResult(final int requestCode, final boolean isSuccess, final Object result,
                         final String errorMsg) {
        handleResult(requestCode, isSuccess, (RecordResponse) result, errorMsg);
    }

    public void handleResult(final int requestCode, final boolean isSuccess, final RecordResponse result,
                              final String errorMsg) {
        if (isSuccess && result != null && result.getMessage() != null) {
            try {
                // Both values are parsed as longs. A balance of 500 against a fee of 300 gives a
                // direct order; 200 against 300 gives a pre-order. A non-numeric or null value is
                // caught below, and then no order starts and the request error is shown.
                if (Long.valueOf(result.getMessage().getTotalmoney())
                        >= Long.valueOf(BookDetailActivity.getBookDetail(activity).getFee_2g())) {
                    BookDetailActivity.requestDirectOrder(activity, userId, token);
                } else {
                    BookDetailActivity.requestYdPreOrder(activity, userId, token);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                BookDetailActivity.showRequestError(activity);
            }
        } else {
            BookDetailActivity.showRequestError(activity);
        }
    }

}
