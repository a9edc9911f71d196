/*
 * Handles the special-topic response for BookstoreZtFragment. It acts only while the fragment is
 * usable and attached. It hides the loading bar first, and only for a successful, non-null
 * response with a message does it hide the failure view and give the items to the adapter.
 */
package com.elsavio.dabu.ui;

import com.elsavio.dabu.bean.SpecialResponse;
import com.elsavio.ibase.task.core.OnRequestListener;
import com.elsavio.ibase.util.ViewUtils;

class BookstoreZtResultListener implements OnRequestListener {
    private final BookstoreZtFragment fragment;

    BookstoreZtResultListener(BookstoreZtFragment fragment) {
        this.fragment = fragment;
    }

    public void onResult(int requestId, boolean success, Object t, String message) {
        handleSpecialResult(requestId, success, (SpecialResponse) t, message);
    }

    public void handleSpecialResult(int requestId, boolean success, SpecialResponse t, String message) {
        if (fragment.isUsable()) {
            if (!fragment.isDetached()) {
                // This runs whatever the outcome, so a failure ends the spinner but leaves
                // loadFail as it was.
                ViewUtils.gone(fragment.loadingBar);
                if (success && t != null && t.getMessage() != null) {
                    ViewUtils.gone(fragment.loadFail);
                    fragment.adapter.setItems(t.getMessage());
                }
            }
        }
    }
}
