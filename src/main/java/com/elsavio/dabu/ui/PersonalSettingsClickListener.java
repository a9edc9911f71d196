package com.elsavio.dabu.ui;

import android.view.View;

/**
 * Calls the fragment's openFavorites. The clicked view is ignored.
 */
class PersonalSettingsClickListener implements View.OnClickListener {
    final MainPersonalFragment_ fragment;

    PersonalSettingsClickListener(final MainPersonalFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        fragment.openFavorites();
    }
}
