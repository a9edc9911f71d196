/*
 * Stand-in for the reader engine's book collection (the engine can't be had here): the books the
 * reader opened, their bookmarks and notes, and the place reached in each.
 */
package org.geometerplus.fbreader.book;

import java.util.List;

public interface IBookCollection<B> {
    B getBookById(long id);

    void saveBook(B book);

    List<Bookmark> bookmarks(BookmarkQuery query);

    /** Adds a new bookmark (id -1) or replaces the stored one with the same id. */
    void saveBookmark(Bookmark bookmark);

    void deleteBookmark(Bookmark bookmark);

    void markHyperlinkAsVisited(B book, String linkId);

    void storePosition(long bookId, int chapterIndex, int offset);

    /** The chapter and offset stored for the book, or null. */
    int[] getStoredPosition(long bookId);
}
