/*
 * Holds a MainBookcaseFragment_ reference in a package-visible final field and makes exactly one
 * onGoToBookstoreClick call per click, dropping the view.
 */
package com.elsavio.dabu.ui;

import android.view.View;

/**
 * Ignores the clicked view and calls the fragment's onGoToBookstoreClick.
 */
class BookcaseGoToBookstoreClickListener implements View.OnClickListener {
    final MainBookcaseFragment_ fragment;

    BookcaseGoToBookstoreClickListener(final MainBookcaseFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        fragment.onGoToBookstoreClick();
    }
}
