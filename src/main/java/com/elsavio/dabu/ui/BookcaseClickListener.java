/*
 * Forwards any view click to the fragment's onTopBookClick, passing the clicked view along.
 */
package com.elsavio.dabu.ui;

import android.view.View;

final class BookcaseClickListener implements View.OnClickListener {
    private final MainBookcaseFragment fragment;

    /**
     * Private, so create is the only way to obtain one.
     */
    private BookcaseClickListener(final MainBookcaseFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(final MainBookcaseFragment fragment) {
        return new BookcaseClickListener(fragment);
    }

    @Override
    public void onClick(final View view) {
        fragment.onTopBookClick(view);
    }
}
