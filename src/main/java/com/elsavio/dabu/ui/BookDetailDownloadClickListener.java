package com.elsavio.dabu.ui;

/**
 * Forwards download clicks to the activity; the clicked view is not passed on.
 */
class BookDetailDownloadClickListener implements android.view.View.OnClickListener {
    private final BookDetailActivity_ activity;

    BookDetailDownloadClickListener(BookDetailActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(android.view.View view) {
        activity.onDownloadClick();
    }
}
