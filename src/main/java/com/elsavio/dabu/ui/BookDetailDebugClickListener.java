package com.elsavio.dabu.ui;

/**
 * Forwards debug clicks to the activity; the clicked view is not passed on.
 */
class BookDetailDebugClickListener implements android.view.View.OnClickListener {
    private final BookDetailActivity_ activity;

    BookDetailDebugClickListener(BookDetailActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(android.view.View view) {
        activity.onDebugClick();
    }
}
