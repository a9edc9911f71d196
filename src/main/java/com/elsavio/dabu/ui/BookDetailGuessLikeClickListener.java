package com.elsavio.dabu.ui;

/**
 * Forwards clicks to the activity's openGuessLike; the clicked view is not used.
 */
class BookDetailGuessLikeClickListener implements android.view.View.OnClickListener {
    private final BookDetailActivity_ activity;

    BookDetailGuessLikeClickListener(BookDetailActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(android.view.View view) {
        activity.openGuessLike();
    }
}
