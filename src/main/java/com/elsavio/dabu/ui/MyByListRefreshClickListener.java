/*
 * Calls the fragment's onDataReady on any click; the clicked view is ignored.
 */
package com.elsavio.dabu.ui;

import android.view.View;

class MyByListRefreshClickListener implements View.OnClickListener {
    final MyByListFragment_ fragment;

    MyByListRefreshClickListener(final MyByListFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        fragment.onDataReady();
    }
}
