package com.elsavio.dabu.ui;

/**
 * A click calls onDataReady on the activity again; the view is ignored.
 */
class BookMuluRefreshClickListener implements android.view.View.OnClickListener {
    private final BookMuluActivity_ activity;

    BookMuluRefreshClickListener(BookMuluActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(android.view.View view) {
        activity.onDataReady();
    }
}
