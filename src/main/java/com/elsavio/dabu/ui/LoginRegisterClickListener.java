/*
 * Click listener bound at construction to one LoginActivity_; every view it is attached to
 * triggers the same call.
 */
package com.elsavio.dabu.ui;

import android.view.View;

/**
 * Any click calls onRegisterClicked; the clicked view is not passed on.
 */
class LoginRegisterClickListener implements View.OnClickListener {
    final LoginActivity_ activity;

    LoginRegisterClickListener(final LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.onRegisterClicked();
    }
}
