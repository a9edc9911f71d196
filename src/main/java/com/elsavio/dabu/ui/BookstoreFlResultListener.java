package com.elsavio.dabu.ui;

class BookstoreFlResultListener implements com.elsavio.ibase.task.core.OnRequestListener {
    private final BookstoreFlFragment fragment;

    BookstoreFlResultListener(BookstoreFlFragment fragment) {
        this.fragment = fragment;
    }

    public void onResult(int requestId, boolean success, java.lang.Object t, java.lang.String message) {
        handleClassificationResult(requestId, success, (com.elsavio.dabu.bean.ClassificationResponse) t, message);
    }

    public void handleClassificationResult(int requestId, boolean success, com.elsavio.dabu.bean.ClassificationResponse t, java.lang.String message) {
        // A late result for an unusable or detached fragment is dropped before any view is
        // touched.
        if (fragment.isUsable()) {
            if (!fragment.isDetached()) {
                com.elsavio.ibase.util.ViewUtils.gone(fragment.loadingBar);
                // On failure loadFailView and the current adapter stay as they are; only a message
                // list replaces the adapter.
                if (success && t != null && t.getMessage() != null) {
                    com.elsavio.ibase.util.ViewUtils.gone(fragment.loadFailView);
                    fragment.recyclerView.setAdapter(new com.elsavio.dabu.adapter.ClassificationRecyclerAdapter(fragment.getIActivity(), t.getMessage()));
                }
            }
        }
    }
}
