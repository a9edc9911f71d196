/*
 * Click listener that ignores the clicked view and calls the detail activity's onDownloadClick on
 * each click.
 */
package com.elsavio.dabu.ui;

import android.view.View;

class BookDetailDownloadClickListener implements View.OnClickListener {
    private final BookDetailActivity_ activity;

    BookDetailDownloadClickListener(BookDetailActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onDownloadClick();
    }
}
