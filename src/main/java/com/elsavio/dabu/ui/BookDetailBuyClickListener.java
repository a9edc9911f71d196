package com.elsavio.dabu.ui;

/**
 * Forwards buy clicks to the activity; the clicked view is not passed on.
 */
class BookDetailBuyClickListener implements android.view.View.OnClickListener {
    private final BookDetailActivity_ activity;

    BookDetailBuyClickListener(BookDetailActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(android.view.View view) {
        activity.onBuyClick();
    }
}
