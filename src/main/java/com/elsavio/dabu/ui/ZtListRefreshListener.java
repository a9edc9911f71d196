/*
 * Turns any click into onDataReady on the held ZtListActivity_; the clicked view is ignored.
 */
package com.elsavio.dabu.ui;

import android.view.View;

class ZtListRefreshListener implements View.OnClickListener {
    final ZtListActivity_ activity;

    ZtListRefreshListener(ZtListActivity_ activity) {
        this.activity = activity;
    }

    @Override public void onClick(View view) {
        activity.onDataReady();
    }
}
