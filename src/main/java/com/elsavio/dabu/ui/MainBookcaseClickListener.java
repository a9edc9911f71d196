package com.elsavio.dabu.ui;

import android.view.View;

/**
 * Passes each click and its view to the fragment's onDeleteTagClick; instances come only from of().
 */
final class MainBookcaseClickListener implements View.OnClickListener {

    private final MainBookcaseFragment fragment;

    private MainBookcaseClickListener(final MainBookcaseFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener of(final MainBookcaseFragment fragment) {
        return new MainBookcaseClickListener(fragment);
    }

    @Override
    public void onClick(final View v) {
        fragment.onDeleteTagClick(v);
    }
}
