/*
 * Stand-in for the reader engine's bookmark query (the engine can't be had here): one page of the
 * bookmarks of a book whose type matches the mask (Bookmark.TYPE_*); next() gives the next page.
 */
package org.geometerplus.fbreader.book;

public final class BookmarkQuery {
    public final Book Book;
    public final int Limit;
    public final int Type;
    public final int Offset;

    public BookmarkQuery(Book book, int limit, int type) {
        this(book, limit, type, 0);
    }

    private BookmarkQuery(Book book, int limit, int type, int offset) {
        Book = book;
        Limit = limit;
        Type = type;
        Offset = offset;
    }

    public BookmarkQuery next() {
        return new BookmarkQuery(Book, Limit, Type, Offset + Limit);
    }
}
