/*
 * Forwards every click to ItemLbFragment_.onItemClicked and drops the clicked view, so one
 * instance can serve any view.
 */
package com.elsavio.dabu.ui;

import android.view.View;

class ItemLbClickListener implements View.OnClickListener {
    final ItemLbFragment_ fragment;

    ItemLbClickListener(final ItemLbFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        fragment.onItemClicked();
    }
}
