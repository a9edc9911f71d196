package com.elsavio.dabu.ui;

import android.view.View;

/**
 * Calls onDataReady on the fragment. The clicked view is ignored.
 */
class MyDgListRefreshClickListener implements View.OnClickListener {
    final MyDgListFragment_ fragment;

    MyDgListRefreshClickListener(final MyDgListFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        fragment.onDataReady();
    }
}
