/*
 * Item click listener that reads the item at the clicked position from the list's adapter, casts
 * it to Bookmark and passes it to onBookmarkClick on the held ReaderSqFragment_.
 */
package com.elsavio.dabu.ui;

import android.view.View;
import android.widget.AdapterView;

import org.geometerplus.fbreader.book.Bookmark;

class BookmarkItemClickListener implements AdapterView.OnItemClickListener {
    final ReaderSqFragment_ fragment;

    BookmarkItemClickListener(ReaderSqFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The cast throws if the adapter holds items other than Bookmark.
        fragment.onBookmarkClick((Bookmark) adapterView.getAdapter().getItem(position));
    }
}
