package com.elsavio.dabu.ui;

/**
 * Forwards reload clicks (the load-fail
 * view's button) to the activity; the clicked view is not passed on.
 */
class BookDetailReloadClickListener implements android.view.View.OnClickListener {
    private final BookDetailActivity_ activity;

    BookDetailReloadClickListener(BookDetailActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(android.view.View view) {
        activity.onReloadClick();
    }
}
