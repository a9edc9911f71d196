/*
 * Click listener bound at construction to one UserRegisterActivity_; every view it is attached to
 * triggers the same call.
 */
package com.elsavio.dabu.ui;

import android.view.View;

/**
 * Click handler that calls onGetCodeClicked; the view is unused.
 */
class UserRegisterGetCodeListener implements View.OnClickListener {
    final UserRegisterActivity_ activity;

    UserRegisterGetCodeListener(UserRegisterActivity_ activity) {
        this.activity = activity;
    }

    @Override public void onClick(View view) {
        activity.onGetCodeClicked();
    }
}
