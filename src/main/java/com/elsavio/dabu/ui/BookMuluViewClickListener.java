package com.elsavio.dabu.ui;

/**
 * Routes the click to onBackClicked and passes the clicked view along.
 */
class BookMuluViewClickListener implements android.view.View.OnClickListener {
    private final BookMuluActivity_ activity;

    BookMuluViewClickListener(BookMuluActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(android.view.View view) {
        activity.onBackClicked(view);
    }
}
