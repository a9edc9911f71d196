package com.elsavio.dabu.ui;

import android.view.View;

/**
 * Sends every click to FindPasswordActivity_.onBackClicked along with the clicked view.
 */
class FindPasswordClickListener implements View.OnClickListener {
    final FindPasswordActivity_ activity;

    FindPasswordClickListener(final FindPasswordActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.onBackClicked(v);
    }
}
