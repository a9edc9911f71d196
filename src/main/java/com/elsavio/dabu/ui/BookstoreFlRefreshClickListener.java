package com.elsavio.dabu.ui;

import android.view.View;

/**
 * A click calls onDataReady on the fragment again; the view is ignored.
 */
class BookstoreFlRefreshClickListener implements View.OnClickListener {
    private final BookstoreFlFragment_ fragment;

    BookstoreFlRefreshClickListener(BookstoreFlFragment_ fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        fragment.onDataReady();
    }
}
