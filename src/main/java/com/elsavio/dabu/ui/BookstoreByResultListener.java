package com.elsavio.dabu.ui;

class BookstoreByResultListener implements com.elsavio.ibase.task.core.OnRequestListener {
    private final BookstoreByFragment fragment;

    BookstoreByResultListener(BookstoreByFragment fragment) {
        this.fragment = fragment;
    }

    public void onResult(int requestId, boolean success, java.lang.Object t, java.lang.String message) {
        handleBaoyueResult(requestId, success, (com.elsavio.dabu.bean.BaoyueResponse) t, message);
    }

    public void handleBaoyueResult(int requestId, boolean success, com.elsavio.dabu.bean.BaoyueResponse t, java.lang.String message) {
        // A late result for a fragment that is unusable or detached does nothing, so its views are
        // never touched.
        if (fragment.isUsable()) {
            if (!fragment.isDetached()) {
                com.elsavio.ibase.util.ViewUtils.gone(fragment.loadingBar);
                // The loading bar hides on every result, but loadFailView hides only when a
                // message list arrived.
                if (success && t != null && t.getMessage() != null) {
                    fragment.showBookList(t);
                    com.elsavio.ibase.util.ViewUtils.gone(fragment.loadFailView);
                }
            }
        }
    }
}
