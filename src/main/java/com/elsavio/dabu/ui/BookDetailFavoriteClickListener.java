package com.elsavio.dabu.ui;

/**
 * Forwards favorite clicks to the activity; the clicked view is not passed on.
 */
class BookDetailFavoriteClickListener implements android.view.View.OnClickListener {
    private final BookDetailActivity_ activity;

    BookDetailFavoriteClickListener(BookDetailActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(android.view.View view) {
        activity.onFavoriteClick();
    }
}
