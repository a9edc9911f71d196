package com.elsavio.dabu.ui;

class BookstoreZtResultListener implements com.elsavio.ibase.task.core.OnRequestListener {
    private final BookstoreZtFragment fragment;

    BookstoreZtResultListener(BookstoreZtFragment fragment) {
        this.fragment = fragment;
    }

    public void onResult(int requestId, boolean success, java.lang.Object t, java.lang.String message) {
        handleSpecialResult(requestId, success, (com.elsavio.dabu.bean.SpecialResponse) t, message);
    }

    public void handleSpecialResult(int requestId, boolean success, com.elsavio.dabu.bean.SpecialResponse t, java.lang.String message) {
        // A late result for an unusable or detached fragment is dropped before any view is
        // touched.
        if (fragment.isUsable()) {
            if (!fragment.isDetached()) {
                com.elsavio.ibase.util.ViewUtils.gone(fragment.loadingBar);
                // On failure loadFail and the adapter's current items are unchanged; only the
                // loading bar always hides.
                if (success && t != null && t.getMessage() != null) {
                    com.elsavio.ibase.util.ViewUtils.gone(fragment.loadFail);
                    fragment.adapter.setItems(t.getMessage());
                }
            }
        }
    }
}
