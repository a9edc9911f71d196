package com.elsavio.dabu.ui;

/**
 * Forwards clicks to the activity's openComment; the clicked view is not used.
 */
class BookDetailCommentClickListener implements android.view.View.OnClickListener {
    private final BookDetailActivity_ activity;

    BookDetailCommentClickListener(BookDetailActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(android.view.View view) {
        activity.openComment();
    }
}
