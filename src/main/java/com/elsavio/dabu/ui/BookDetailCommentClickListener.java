/*
 * Click listener that ignores the clicked view and calls the detail activity's openComment on each
 * click.
 */
package com.elsavio.dabu.ui;

import android.view.View;

class BookDetailCommentClickListener implements View.OnClickListener {
    private final BookDetailActivity_ activity;

    BookDetailCommentClickListener(BookDetailActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.openComment();
    }
}
