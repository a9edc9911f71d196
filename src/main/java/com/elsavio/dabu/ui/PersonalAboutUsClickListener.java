/*
 * Click listener bound at construction to one MainPersonalFragment_; every view it is attached to
 * triggers the same call.
 */
package com.elsavio.dabu.ui;

import android.view.View;

/**
 * Calls the fragment's openAboutUs. The clicked view is ignored.
 */
class PersonalAboutUsClickListener implements View.OnClickListener {
    final MainPersonalFragment_ fragment;

    PersonalAboutUsClickListener(final MainPersonalFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        fragment.openAboutUs();
    }
}
