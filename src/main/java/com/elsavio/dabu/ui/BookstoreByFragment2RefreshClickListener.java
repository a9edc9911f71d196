/*
 * Click listener for the refresh control that runs the fragment's onDataReady again on each click.
 */
package com.elsavio.dabu.ui;

import android.view.View;

class BookstoreByFragment2RefreshClickListener implements View.OnClickListener {
    private final BookstoreByFragment2_ fragment;

    BookstoreByFragment2RefreshClickListener(BookstoreByFragment2_ fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        fragment.onDataReady();
    }
}
