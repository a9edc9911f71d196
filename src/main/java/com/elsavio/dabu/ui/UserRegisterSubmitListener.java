/*
 * Forwards each click to onRegisterClicked on the held UserRegisterActivity_, without passing the
 * clicked view.
 */
package com.elsavio.dabu.ui;

import android.view.View;

class UserRegisterSubmitListener implements View.OnClickListener {
    final UserRegisterActivity_ activity;

    UserRegisterSubmitListener(UserRegisterActivity_ activity) {
        this.activity = activity;
    }

    @Override public void onClick(View view) {
        activity.onRegisterClicked();
    }
}
