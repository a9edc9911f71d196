/*
 * Click listener that ignores the clicked view and calls the detail activity's onBuyClick on each
 * click.
 */
package com.elsavio.dabu.ui;

import android.view.View;

class BookDetailBuyClickListener implements View.OnClickListener {
    private final BookDetailActivity_ activity;

    BookDetailBuyClickListener(BookDetailActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onBuyClick();
    }
}
