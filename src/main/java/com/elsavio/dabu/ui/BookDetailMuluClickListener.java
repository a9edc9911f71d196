package com.elsavio.dabu.ui;

/**
 * Forwards clicks to the activity's openMulu; the clicked view is not used.
 */
class BookDetailMuluClickListener implements android.view.View.OnClickListener {
    private final BookDetailActivity_ activity;

    BookDetailMuluClickListener(BookDetailActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(android.view.View view) {
        activity.openMulu();
    }
}
