/*
 * Picks the order request after a balance lookup: compares the returned total money with the
 * book's fee and calls requestDirectOrder or requestBeforeOrder with the userId and token stored
 * at construction.
 */
package com.elsavio.dabu.ui;

import com.elsavio.dabu.bean.RecordResponse;
import com.elsavio.ibase.task.core.OnRequestListener;

class ReaderMuluFeeResultHandler implements OnRequestListener {
    final ReaderMuluFragment fragment;
    final String userId;
    final String token;

    ReaderMuluFeeResultHandler(final ReaderMuluFragment fragment, final String userId, final String token) {
        this.fragment = fragment;
        this.userId = userId;
        this.token = token;
    }

    @Override
    public void onResult(final int reqCode, final boolean isSuccess, final Object entity, final String message) {
        handleFeeResponse(reqCode, isSuccess, (RecordResponse) entity, message);
    }

    public void handleFeeResponse(final int reqCode, final boolean isSuccess, final RecordResponse entity, final String message) {
        // A failed request, a null entity or a null message calls onOrderFailed instead.
        if (isSuccess && entity != null && entity.getMessage() != null) {
            try {
                // With total "120" and fee "100" this calls requestDirectOrder. With total "80" it
                // calls requestBeforeOrder.
                final long myMoney = Long.valueOf(entity.getMessage().getTotalmoney());
                // The comparison is inclusive: total "100" with fee "100" still calls
                // requestDirectOrder.
                if (myMoney >= Long.valueOf(fragment.book.getFee())) {
                    fragment.requestDirectOrder(userId, token);
                } else {
                    fragment.requestBeforeOrder(userId, token);
                }
            } catch (final NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            fragment.onOrderFailed();
        }
    }
}
