/*
 * Forwards every click to LoginActivity_.onForgetPasswordClicked; the clicked view is not passed
 * on.
 */
package com.elsavio.dabu.ui;

import android.view.View;

class LoginForgotClickListener implements View.OnClickListener {
    final LoginActivity_ activity;

    LoginForgotClickListener(final LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.onForgetPasswordClicked();
    }
}
