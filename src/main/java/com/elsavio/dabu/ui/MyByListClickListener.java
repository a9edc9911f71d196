/*
 * Routes a click through the static MyByListFragment.deliverOrderClick with the fragment and the
 * clicked view.
 */
package com.elsavio.dabu.ui;

import android.view.View;

final class MyByListClickListener implements View.OnClickListener {
    private final MyByListFragment fragment;

    /**
     * Private, so instances come only from create.
     */
    private MyByListClickListener(final MyByListFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(final MyByListFragment fragment) {
        return new MyByListClickListener(fragment);
    }

    @Override
    public void onClick(final View view) {
        MyByListFragment.deliverOrderClick(fragment, view);
    }
}
