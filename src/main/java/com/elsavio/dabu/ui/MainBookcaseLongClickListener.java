/*
 * Passes item long-clicks straight to MainBookcaseFragment.onItemLongClick; because the
 * constructor is private, instances come only from of.
 */
package com.elsavio.dabu.ui;

import android.view.View;
import android.widget.AdapterView;

final class MainBookcaseLongClickListener implements AdapterView.OnItemLongClickListener {

    private final MainBookcaseFragment fragment;

    private MainBookcaseLongClickListener(final MainBookcaseFragment fragment) {
        this.fragment = fragment;
    }

    public static AdapterView.OnItemLongClickListener of(final MainBookcaseFragment fragment) {
        return new MainBookcaseLongClickListener(fragment);
    }

    @Override
    public boolean onItemLongClick(final AdapterView parent, final View view, final int position, final long id) {
        // The fragment's return value decides whether the long click is consumed; true stops a
        // normal click from also firing.
        return fragment.onItemLongClick(parent, view, position, id);
    }
}
