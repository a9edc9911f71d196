/*
 * Applies an order-status reply to the fragment's book. It clears the stored order state, reads
 * isordered from the first entry of the reply's message list, and stores the result on the
 * fragment and its book. When the book is ordered, it sets the limit on the active adapter to 0
 * and marks the book ordered in bookDao.
 */
package com.elsavio.dabu.ui;

import com.elsavio.dabu.bean.OrderResponse;
import com.elsavio.ibase.task.core.OnRequestListener;

class ReaderMuluOrderStatusListener implements OnRequestListener {
    final ReaderMuluFragment fragment;

    ReaderMuluOrderStatusListener(ReaderMuluFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onResult(int jobId, boolean success, Object result, String errorMsg) {
        handleOrderStatus(jobId, success, (OrderResponse) result, errorMsg);
    }

    public void handleOrderStatus(int jobId, boolean success, OrderResponse response, String errorMsg) {
        // Stops when the fragment is unusable or detached, so a closed screen's fields and
        // adapters are left alone.
        if (!fragment.isUsable() || fragment.isDetached()) {
            return;
        }
        // An empty list or null first entry skips every update, leaving stored order state
        // untouched.
        if (success && response != null && response.getMessage() != null
                && response.getMessage().size() > 0 && response.getMessage().get(0) != null) {
            // Clearing first means a not-ordered reply leaves no earlier ordered mark behind.
            fragment.bookDao.clearOrderState(fragment.book.getId());
            // Only the exact string "1" counts as ordered; null or any other value gives false.
            fragment.bookOrdered = "1".equals(response.getMessage().get(0).getIsordered());
            fragment.book.setIsOrdered(fragment.bookOrdered);
            // Only the adapter chosen by onlineRead is changed.
            if (fragment.bookOrdered) {
                if (fragment.onlineRead) {
                    fragment.onlineAdapter.setLimitPosition(0);
                } else {
                    fragment.tocAdapter.setLimitPosition(0);
                }
                fragment.bookDao.markOrdered(fragment.book.getId());
            }
        }
    }
}
