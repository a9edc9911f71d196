/*
 * Looks up the clicked row's item from the adapter and passes it, cast to Bookmark, to the
 * fragment's onItemClick.
 */
package com.elsavio.dabu.ui;

import android.view.View;
import android.widget.AdapterView;

import org.geometerplus.fbreader.book.Bookmark;

class ReaderBjItemClickListener implements AdapterView.OnItemClickListener {
    final ReaderBjFragment_ fragment;

    ReaderBjItemClickListener(final ReaderBjFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // A non-Bookmark item throws ClassCastException.
        fragment.onItemClick((Bookmark) parent.getAdapter().getItem(position));
    }
}
