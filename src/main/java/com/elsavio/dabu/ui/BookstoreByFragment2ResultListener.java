package com.elsavio.dabu.ui;

import com.elsavio.dabu.bean.BaoyueResponse;
import com.elsavio.ibase.task.core.OnRequestListener;

final class BookstoreByFragment2ResultListener implements OnRequestListener {

    private final BookstoreByFragment2 fragment;

    private BookstoreByFragment2ResultListener(BookstoreByFragment2 fragment) {
        this.fragment = fragment;
    }

    public static OnRequestListener create(BookstoreByFragment2 fragment) {
        return new BookstoreByFragment2ResultListener(fragment);
    }

    /**
     * The request id is passed on as is; a response that is not a BaoyueResponse throws
     * ClassCastException.
     */
    public void onResult(int requestId, boolean resultOk, Object response, String message) {
        fragment.onBookListLoaded(requestId, resultOk, (BaoyueResponse) response, message);
    }

}
