/*
 * Click listener bound at construction to one MainPersonalFragment_; every view it is attached to
 * triggers the same new-read-list call.
 */
package com.elsavio.dabu.ui;

import android.view.View;

/**
 * Calls the fragment's openNewReadList. The clicked view is ignored.
 */
class PersonalNewReadListClickListener implements View.OnClickListener {
    final MainPersonalFragment_ fragment;

    PersonalNewReadListClickListener(final MainPersonalFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        fragment.openNewReadList();
    }
}
