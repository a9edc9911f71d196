package com.elsavio.dabu.ui;

import android.view.View;

/**
 * Sends every click to LoginActivity_.onBackClicked along with the clicked view.
 */
class LoginClickListener implements View.OnClickListener {
    final LoginActivity_ activity;

    LoginClickListener(final LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.onBackClicked(v);
    }
}
