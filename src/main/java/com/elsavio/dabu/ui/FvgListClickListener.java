package com.elsavio.dabu.ui;

import android.view.View;

/**
 * Sends every click to FvgListActivity_.onBackClicked along with the clicked view.
 */
class FvgListClickListener implements View.OnClickListener {
    final FvgListActivity_ activity;

    FvgListClickListener(final FvgListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.onBackClicked(v);
    }
}
