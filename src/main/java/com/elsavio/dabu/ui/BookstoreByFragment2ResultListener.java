package com.elsavio.dabu.ui;

final class BookstoreByFragment2ResultListener implements com.elsavio.ibase.task.core.OnRequestListener {

    private final BookstoreByFragment2 fragment;

    private BookstoreByFragment2ResultListener(BookstoreByFragment2 fragment) {
        this.fragment = fragment;
    }

    public static com.elsavio.ibase.task.core.OnRequestListener create(BookstoreByFragment2 fragment) {
        return new BookstoreByFragment2ResultListener(fragment);
    }

    /**
     * The request id is passed on as is; a response that is not a BaoyueResponse throws
     * ClassCastException.
     */
    public void onResult(int requestId, boolean resultOk, java.lang.Object response, java.lang.String message) {
        fragment.onBookListLoaded(requestId, resultOk, (com.elsavio.dabu.bean.BaoyueResponse) response, message);
    }

}
