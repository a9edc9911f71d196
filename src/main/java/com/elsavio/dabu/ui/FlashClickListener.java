package com.elsavio.dabu.ui;

import android.view.View;

/**
 * Sends every click to FlashActivity_.onBackClicked along with the clicked view.
 */
class FlashClickListener implements View.OnClickListener {
    final FlashActivity_ activity;

    FlashClickListener(final FlashActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.onBackClicked(v);
    }
}
