/*
 * Click listener for the refresh control that runs the fragment's onDataReady again on each click.
 */
package com.elsavio.dabu.ui;

import android.view.View;

class BookstoreTjRefreshClickListener implements View.OnClickListener {
    private final BookstoreTjFragment_ fragment;

    BookstoreTjRefreshClickListener(BookstoreTjFragment_ fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        fragment.onDataReady();
    }
}
