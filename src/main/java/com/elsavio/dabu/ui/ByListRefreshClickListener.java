/*
 * Click listener for the refresh control that runs the activity's onDataReady again on each click.
 */
package com.elsavio.dabu.ui;

import android.view.View;

class ByListRefreshClickListener implements View.OnClickListener {
    private final ByListActivity_ activity;

    ByListRefreshClickListener(ByListActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onDataReady();
    }
}
