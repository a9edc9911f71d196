/*
 * Pages through the book's note bookmarks and appends them to the fragment's list, then refreshes
 * it, all while holding the fragment's lock.
 */
package com.elsavio.dabu.ui;

import java.util.List;

import org.geometerplus.fbreader.book.Bookmark;
import org.geometerplus.fbreader.book.BookmarkQuery;

class BookmarkLoadRunnable implements Runnable {
    final ReaderBjFragment fragment;

    BookmarkLoadRunnable(final ReaderBjFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        synchronized (fragment.lock) {
            BookmarkQuery query = new BookmarkQuery(fragment.book, 50, Bookmark.TYPE_NOTE);
            // Stops only on an empty page, so one extra query past the last filled page is always
            // made.
            while (true) {
                final List<Bookmark> list = fragment.collection.bookmarks(query);
                if (list.isEmpty()) {
                    break;
                }
                fragment.bookmarks.addAll(list);
                query = query.next();
            }
            fragment.updateList();
        }
    }
}
