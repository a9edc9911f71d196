package com.elsavio.dabu.ui;

/**
 * Forwards gift clicks to the activity; the
 * clicked view is not passed on.
 */
class BookDetailGiftClickListener implements android.view.View.OnClickListener {
    private final BookDetailActivity_ activity;

    BookDetailGiftClickListener(BookDetailActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(android.view.View view) {
        activity.onGiftClick();
    }
}
