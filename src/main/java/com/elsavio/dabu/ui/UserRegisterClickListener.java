/*
 * Forwards each click, with its view, to onBackClicked on the held UserRegisterActivity_ instance.
 */
package com.elsavio.dabu.ui;

import android.view.View;

class UserRegisterClickListener implements View.OnClickListener {
    final UserRegisterActivity_ activity;

    UserRegisterClickListener(UserRegisterActivity_ activity) {
        this.activity = activity;
    }

    @Override public void onClick(View view) {
        activity.onBackClicked(view);
    }
}
