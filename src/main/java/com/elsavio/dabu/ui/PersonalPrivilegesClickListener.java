/*
 * Click listener bound at construction to one MainPersonalFragment_; every view it is attached to
 * triggers the same privileges call.
 */
package com.elsavio.dabu.ui;

import android.view.View;

/**
 * Calls the fragment's openPrivileges. The clicked view is ignored.
 */
class PersonalPrivilegesClickListener implements View.OnClickListener {
    final MainPersonalFragment_ fragment;

    PersonalPrivilegesClickListener(final MainPersonalFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        fragment.openPrivileges();
    }
}
