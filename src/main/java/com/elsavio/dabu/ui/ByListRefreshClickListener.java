package com.elsavio.dabu.ui;

/**
 * A click calls onDataReady on the activity again; the view is ignored.
 */
class ByListRefreshClickListener implements android.view.View.OnClickListener {
    private final ByListActivity_ activity;

    ByListRefreshClickListener(ByListActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(android.view.View view) {
        activity.onDataReady();
    }
}
