/*
 * Handles the reply to a request made for one book and YdOrderBefore order. When the request
 * succeeds and both code and innercode equal "0", it calls fragment.requestAfterOrder with the
 * book id and the order's id; any other successful reply shows its message if non-empty, and a
 * failed request or null reply or message calls onOrderFailed.
 */
package com.elsavio.dabu.ui;

import android.text.TextUtils;

import com.elsavio.dabu.bean.StringResponse;
import com.elsavio.dabu.bean.YdOrderBefore;
import com.elsavio.ibase.task.core.OnRequestListener;

class ReaderMuluBuyListener implements OnRequestListener {
    final ReaderMuluFragment fragment;
    final String bookId;
    final YdOrderBefore order;

    ReaderMuluBuyListener(ReaderMuluFragment fragment, String bookId, YdOrderBefore order) {
        this.fragment = fragment;
        this.bookId = bookId;
        this.order = order;
    }

    @Override public void onResult(int jobId, boolean success, Object result, String errorMsg) {
        handleBuyResponse(jobId, success, (StringResponse) result, errorMsg);
    }

    public void handleBuyResponse(int jobId, boolean success, StringResponse response, String errorMsg) {
        // A successful request whose response or message is null counts as failure.
        if (success && response != null && response.getMessage() != null) {
            if ("0".equals(response.getCode()) && "0".equals(response.getInnercode())) {
                fragment.requestAfterOrder(bookId, order.getOrderid());
            } else if (!TextUtils.isEmpty(response.getMessage())) {
                fragment.showMessage(response.getMessage());
            }
        } else {
            fragment.onOrderFailed();
        }
    }
}
