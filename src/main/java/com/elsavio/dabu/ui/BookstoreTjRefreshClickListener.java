package com.elsavio.dabu.ui;

/**
 * A click calls onDataReady on the fragment again; the view is ignored.
 */
class BookstoreTjRefreshClickListener implements android.view.View.OnClickListener {
    private final BookstoreTjFragment_ fragment;

    BookstoreTjRefreshClickListener(BookstoreTjFragment_ fragment) {
        this.fragment = fragment;
    }

    public void onClick(android.view.View view) {
        fragment.onDataReady();
    }
}
