package com.elsavio.dabu.ui;

/**
 * A click calls onDataReady on the fragment again; the view is ignored.
 */
class BookstoreZtRefreshClickListener implements android.view.View.OnClickListener {
    private final BookstoreZtFragment_ fragment;

    BookstoreZtRefreshClickListener(BookstoreZtFragment_ fragment) {
        this.fragment = fragment;
    }

    public void onClick(android.view.View view) {
        fragment.onDataReady();
    }
}
