/*
 * Click listener that ignores the clicked view and calls the detail activity's onDebugClick on
 * each click.
 */
package com.elsavio.dabu.ui;

import android.view.View;

class BookDetailDebugClickListener implements View.OnClickListener {
    private final BookDetailActivity_ activity;

    BookDetailDebugClickListener(BookDetailActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onDebugClick();
    }
}
