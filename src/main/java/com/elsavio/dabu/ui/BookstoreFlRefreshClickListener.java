package com.elsavio.dabu.ui;

/**
 * A click calls onDataReady on the fragment again; the view is ignored.
 */
class BookstoreFlRefreshClickListener implements android.view.View.OnClickListener {
    private final BookstoreFlFragment_ fragment;

    BookstoreFlRefreshClickListener(BookstoreFlFragment_ fragment) {
        this.fragment = fragment;
    }

    public void onClick(android.view.View view) {
        fragment.onDataReady();
    }
}
