package com.elsavio.dabu.ui;

import android.view.View;

/**
 * Sends every click to CatListActivity_.onBackClicked along with the clicked view.
 */
class CatListClickListener implements View.OnClickListener {
    final CatListActivity_ activity;

    CatListClickListener(final CatListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.onBackClicked(v);
    }
}
