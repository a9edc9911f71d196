package com.elsavio.dabu.ui;

import android.view.View;

/**
 * A click calls onDataReady on the fragment again; the view is ignored.
 */
class BookstorePhRefreshClickListener implements View.OnClickListener {
    private final BookstorePhFragment_ fragment;

    BookstorePhRefreshClickListener(BookstorePhFragment_ fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        fragment.onDataReady();
    }
}
