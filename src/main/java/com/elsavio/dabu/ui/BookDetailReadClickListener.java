package com.elsavio.dabu.ui;

/**
 * Forwards read clicks to the activity; the clicked view is not passed on.
 */
class BookDetailReadClickListener implements android.view.View.OnClickListener {
    private final BookDetailActivity_ activity;

    BookDetailReadClickListener(BookDetailActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(android.view.View view) {
        activity.onReadClick();
    }
}
