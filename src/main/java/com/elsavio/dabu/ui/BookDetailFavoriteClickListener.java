/*
 * Click listener that ignores the clicked view and calls the detail activity's onFavoriteClick on
 * each click.
 */
package com.elsavio.dabu.ui;

import android.view.View;

class BookDetailFavoriteClickListener implements View.OnClickListener {
    private final BookDetailActivity_ activity;

    BookDetailFavoriteClickListener(BookDetailActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onFavoriteClick();
    }
}
