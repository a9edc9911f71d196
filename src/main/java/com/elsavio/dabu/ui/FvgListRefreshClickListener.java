/*
 * Every click calls FvgListActivity_.onDataReady, so a tap reruns whatever that method does with
 * the data.
 */
package com.elsavio.dabu.ui;

import android.view.View;

class FvgListRefreshClickListener implements View.OnClickListener {
    final FvgListActivity_ activity;

    FvgListRefreshClickListener(final FvgListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.onDataReady();
    }
}
