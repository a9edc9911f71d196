package com.elsavio.dabu.ui;

/**
 * A click calls onDataReady on the fragment again; the view is ignored.
 */
class BookstoreByFragmentRefreshClickListener implements android.view.View.OnClickListener {
    private final BookstoreByFragment_ fragment;

    BookstoreByFragmentRefreshClickListener(BookstoreByFragment_ fragment) {
        this.fragment = fragment;
    }

    public void onClick(android.view.View view) {
        fragment.onDataReady();
    }
}
