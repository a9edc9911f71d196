package com.elsavio.dabu.ui;

import android.view.View;

/**
 * Sends every click to MainActivity_.onBackClicked along with the clicked view.
 */
class MainClickListener implements View.OnClickListener {
    final MainActivity_ activity;

    MainClickListener(final MainActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.onBackClicked(v);
    }
}
