/*
 * Stand-in for the reader engine's bookmark highlighting (the engine can't be had here): the
 * marked text of a note, tapped in the reader.
 */
package org.geometerplus.fbreader.fbreader;

import org.geometerplus.fbreader.book.Bookmark;

public class BookmarkHighlighting {
    public final Bookmark Bookmark;

    public BookmarkHighlighting(Bookmark bookmark) {
        Bookmark = bookmark;
    }
}
