/*
 * Click listener bound at construction to one MainPersonalFragment_; every view it is attached to
 * triggers the same favorites call.
 */
package com.elsavio.dabu.ui;

import android.view.View;

/**
 * Calls the fragment's openFavorites. The clicked view is ignored.
 */
class PersonalFavoritesClickListener implements View.OnClickListener {
    final MainPersonalFragment_ fragment;

    PersonalFavoritesClickListener(final MainPersonalFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        fragment.openFavorites();
    }
}
