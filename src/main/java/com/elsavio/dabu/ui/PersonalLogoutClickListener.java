package com.elsavio.dabu.ui;

import android.view.View;

/**
 * Calls the fragment's openPrivileges. The clicked view is ignored.
 */
class PersonalLogoutClickListener implements View.OnClickListener {
    final MainPersonalFragment_ fragment;

    PersonalLogoutClickListener(final MainPersonalFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        fragment.openPrivileges();
    }
}
