/*
 * Click listener that ignores the clicked view and calls the detail activity's openMulu on each
 * click.
 */
package com.elsavio.dabu.ui;

import android.view.View;

class BookDetailMuluClickListener implements View.OnClickListener {
    private final BookDetailActivity_ activity;

    BookDetailMuluClickListener(BookDetailActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.openMulu();
    }
}
