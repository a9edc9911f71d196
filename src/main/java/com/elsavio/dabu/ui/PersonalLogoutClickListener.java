/*
 * Calls the fragment's logout on any click; the clicked view is ignored.
 */
package com.elsavio.dabu.ui;

import android.view.View;

class PersonalLogoutClickListener implements View.OnClickListener {
    final MainPersonalFragment_ fragment;

    PersonalLogoutClickListener(final MainPersonalFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        fragment.logout();
    }
}
