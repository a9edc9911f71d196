/*
 * Pages through the fragment book's bookmarks 50 at a time, appending each page to the fragment's
 * bookmarks list, then calls refreshBookmarks once an empty page arrives.
 */
package com.elsavio.dabu.ui;

import java.util.List;

import org.geometerplus.fbreader.book.Bookmark;
import org.geometerplus.fbreader.book.BookmarkQuery;

class BookmarkLoadTask implements Runnable {
    final ReaderSqFragment fragment;

    BookmarkLoadTask(ReaderSqFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void run() {
        // Code synchronized on the same lock cannot touch the list while pages are appended.
        synchronized (fragment.lock) {
            BookmarkQuery query = new BookmarkQuery(fragment.book, 50, Bookmark.TYPE_BOOKMARK);
            for (; ; ) {
                final List<Bookmark> thisBookmarks = fragment.bookCollection.bookmarks(query);
                // Only an empty page ends the loop; pages of 50, 50, 12 then empty take four
                // queries and append 112.
                if (thisBookmarks.isEmpty()) {
                    fragment.refreshBookmarks();
                    return;
                }
                fragment.bookmarks.addAll(thisBookmarks);
                query = query.next();
            }
        }
    }
}
