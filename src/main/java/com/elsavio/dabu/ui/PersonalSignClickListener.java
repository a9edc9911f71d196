/*
 * Calls the fragment's onSignClick on any click; the clicked view is ignored.
 */
package com.elsavio.dabu.ui;

import android.view.View;

class PersonalSignClickListener implements View.OnClickListener {
    final MainPersonalFragment_ fragment;

    PersonalSignClickListener(final MainPersonalFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        fragment.onSignClick();
    }
}
