/*
 * Calls the activity's onDataReady on any click; the clicked view is ignored.
 */
package com.elsavio.dabu.ui;

import android.view.View;

class NewReadListRefreshClickListener implements View.OnClickListener {
    final NewReadListActivity_ activity;

    NewReadListRefreshClickListener(final NewReadListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.onDataReady();
    }
}
