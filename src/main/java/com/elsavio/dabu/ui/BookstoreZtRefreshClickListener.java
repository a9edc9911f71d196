/*
 * Click listener for the refresh control that runs the fragment's onDataReady again on each click.
 */
package com.elsavio.dabu.ui;

import android.view.View;

class BookstoreZtRefreshClickListener implements View.OnClickListener {
    private final BookstoreZtFragment_ fragment;

    BookstoreZtRefreshClickListener(BookstoreZtFragment_ fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        fragment.onDataReady();
    }
}
