/*
 * Handles the package-list response for BookstoreByFragment. It acts only while the fragment is
 * usable and attached, always hides the loading bar in that case, and only for a successful,
 * non-null response with a message does it show the list and hide the failure view.
 */
package com.elsavio.dabu.ui;

import com.elsavio.dabu.bean.BaoyueResponse;
import com.elsavio.ibase.task.core.OnRequestListener;
import com.elsavio.ibase.util.ViewUtils;

class BookstoreByResultListener implements OnRequestListener {
    private final BookstoreByFragment fragment;

    BookstoreByResultListener(BookstoreByFragment fragment) {
        this.fragment = fragment;
    }

    public void onResult(int requestId, boolean success, Object t, String message) {
        handleBaoyueResult(requestId, success, (BaoyueResponse) t, message);
    }

    public void handleBaoyueResult(int requestId, boolean success, BaoyueResponse t, String message) {
        if (fragment.isUsable()) {
            if (!fragment.isDetached()) {
                // The bar is hidden before the success check, so a failed load stops the spinner
                // but leaves the failure view as it was.
                ViewUtils.gone(fragment.loadingBar);
                if (success && t != null && t.getMessage() != null) {
                    fragment.showBookList(t);
                    ViewUtils.gone(fragment.loadFailView);
                }
            }
        }
    }
}
