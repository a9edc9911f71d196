/*
 * Calls the fragment's onDataReady on any click; the clicked view is ignored.
 */
package com.elsavio.dabu.ui;

import android.view.View;

class PageLoaderRefreshClickListener implements View.OnClickListener {
    final PageLoaderListFragment_ fragment;

    PageLoaderRefreshClickListener(final PageLoaderListFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        fragment.onDataReady();
    }
}
