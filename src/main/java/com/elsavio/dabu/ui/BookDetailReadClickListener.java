/*
 * Click listener that ignores the clicked view and calls the detail activity's onReadClick on each
 * click.
 */
package com.elsavio.dabu.ui;

import android.view.View;

class BookDetailReadClickListener implements View.OnClickListener {
    private final BookDetailActivity_ activity;

    BookDetailReadClickListener(BookDetailActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onReadClick();
    }
}
