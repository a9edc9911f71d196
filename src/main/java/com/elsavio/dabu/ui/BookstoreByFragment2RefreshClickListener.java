package com.elsavio.dabu.ui;

/**
 * A click calls onDataReady on the fragment again; the view is ignored.
 */
class BookstoreByFragment2RefreshClickListener implements android.view.View.OnClickListener {
    private final BookstoreByFragment2_ fragment;

    BookstoreByFragment2RefreshClickListener(BookstoreByFragment2_ fragment) {
        this.fragment = fragment;
    }

    public void onClick(android.view.View view) {
        fragment.onDataReady();
    }
}
