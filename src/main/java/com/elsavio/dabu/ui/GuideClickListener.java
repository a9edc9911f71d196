package com.elsavio.dabu.ui;

import android.view.View;

/**
 * Sends every click to GuideActivity_.onBackClicked along with the clicked view.
 */
class GuideClickListener implements View.OnClickListener {
    final GuideActivity_ activity;

    GuideClickListener(final GuideActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.onBackClicked(v);
    }
}
