/*
 * Turns an adapter item click into fragment.onItemClick with just the position; the adapter, view
 * and row id are dropped.
 */
package com.elsavio.dabu.ui;

import android.view.View;
import android.widget.AdapterView;

class BookcaseItemClickListener implements AdapterView.OnItemClickListener {
    final MainBookcaseFragment_ fragment;

    BookcaseItemClickListener(final MainBookcaseFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapter, final View view, final int position, final long id) {
        fragment.onItemClick(position);
    }
}
