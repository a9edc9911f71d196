package com.elsavio.dabu.ui;

/**
 * Routes the click to onBackClicked and passes the clicked view along.
 */
class ByListViewClickListener implements android.view.View.OnClickListener {
    private final ByListActivity_ activity;

    ByListViewClickListener(ByListActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(android.view.View view) {
        activity.onBackClicked(view);
    }
}
