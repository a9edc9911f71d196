/*
 * Click listener that ignores the clicked view and calls the detail activity's openGuessLike on
 * each click.
 */
package com.elsavio.dabu.ui;

import android.view.View;

class BookDetailGuessLikeClickListener implements View.OnClickListener {
    private final BookDetailActivity_ activity;

    BookDetailGuessLikeClickListener(BookDetailActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.openGuessLike();
    }
}
