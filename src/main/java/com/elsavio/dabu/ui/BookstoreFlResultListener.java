/*
 * Handles the classification response for BookstoreFlFragment. It acts only while the fragment is
 * usable and attached. It hides the loading bar first, and only for a successful, non-null
 * response with a message does it hide the failure view and fill the recycler view.
 */
package com.elsavio.dabu.ui;

import com.elsavio.dabu.adapter.ClassificationRecyclerAdapter;
import com.elsavio.dabu.bean.ClassificationResponse;
import com.elsavio.ibase.task.core.OnRequestListener;
import com.elsavio.ibase.util.ViewUtils;

class BookstoreFlResultListener implements OnRequestListener {
    private final BookstoreFlFragment fragment;

    BookstoreFlResultListener(BookstoreFlFragment fragment) {
        this.fragment = fragment;
    }

    public void onResult(int requestId, boolean success, Object t, String message) {
        handleClassificationResult(requestId, success, (ClassificationResponse) t, message);
    }

    public void handleClassificationResult(int requestId, boolean success, ClassificationResponse t, String message) {
        if (fragment.isUsable()) {
            if (!fragment.isDetached()) {
                // This runs whatever the outcome, so a failure ends the spinner without touching
                // the failure view.
                ViewUtils.gone(fragment.loadingBar);
                if (success && t != null && t.getMessage() != null) {
                    ViewUtils.gone(fragment.loadFailView);
                    // Each successful load builds a new adapter from the message list, replacing
                    // any adapter set earlier.
                    fragment.recyclerView.setAdapter(new ClassificationRecyclerAdapter(fragment.getIActivity(), t.getMessage()));
                }
            }
        }
    }
}
