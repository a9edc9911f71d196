/*
 * Forwards every click to LoginActivity_.onLoginClicked; the clicked view is not passed on.
 */
package com.elsavio.dabu.ui;

import android.view.View;

class LoginSubmitClickListener implements View.OnClickListener {
    final LoginActivity_ activity;

    LoginSubmitClickListener(final LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.onLoginClicked();
    }
}
