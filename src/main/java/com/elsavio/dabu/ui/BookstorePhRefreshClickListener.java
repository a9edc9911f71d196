package com.elsavio.dabu.ui;

/**
 * A click calls onDataReady on the fragment again; the view is ignored.
 */
class BookstorePhRefreshClickListener implements android.view.View.OnClickListener {
    private final BookstorePhFragment_ fragment;

    BookstorePhRefreshClickListener(BookstorePhFragment_ fragment) {
        this.fragment = fragment;
    }

    public void onClick(android.view.View view) {
        fragment.onDataReady();
    }
}
