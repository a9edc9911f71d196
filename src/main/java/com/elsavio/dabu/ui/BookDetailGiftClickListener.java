/*
 * Holds the BookDetailActivity_ instance for the listener's lifetime and turns each click into its
 * no-argument onGiftClick, so every view it is set on triggers the same action.
 */
package com.elsavio.dabu.ui;

import android.view.View;

/**
 * Forwards gift clicks to the activity; the
 * clicked view is not passed on.
 */
class BookDetailGiftClickListener implements View.OnClickListener {
    private final BookDetailActivity_ activity;

    BookDetailGiftClickListener(BookDetailActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onGiftClick();
    }
}
