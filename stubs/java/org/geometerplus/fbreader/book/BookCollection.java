/*
 * Stand-in for the reader engine's book collection (the engine can't be had here). Books are kept
 * in memory; bookmarks, notes and positions are kept in the shared preferences
 * "reader_stub_collection" (bookmarks as one JSON list).
 */
package org.geometerplus.fbreader.book;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BookCollection implements IBookCollection<Book> {
    private static final String KEY_BOOKMARKS = "bookmarks";
    private static final String KEY_POSITION = "position_";

    private final SharedPreferences myPrefs;
    private final Gson myGson = new Gson();
    private final HashMap<Long, Book> myBooks = new HashMap<Long, Book>();
    private final Set<String> myVisitedLinks = new HashSet<String>();
    private List<Bookmark> myBookmarks;

    public BookCollection(Context context) {
        myPrefs = context.getSharedPreferences("reader_stub_collection", Context.MODE_PRIVATE);
    }

    @Override
    public synchronized Book getBookById(long id) {
        return myBooks.get(id);
    }

    @Override
    public synchronized void saveBook(Book book) {
        myBooks.put(book.getId(), book);
    }

    private List<Bookmark> allBookmarks() {
        if (myBookmarks == null) {
            final String json = myPrefs.getString(KEY_BOOKMARKS, null);
            myBookmarks = json == null ? null
                    : myGson.<List<Bookmark>>fromJson(json, new TypeToken<List<Bookmark>>() {}.getType());
            if (myBookmarks == null) {
                myBookmarks = new ArrayList<Bookmark>();
            }
        }
        return myBookmarks;
    }

    private void storeBookmarks() {
        myPrefs.edit().putString(KEY_BOOKMARKS, myGson.toJson(myBookmarks)).apply();
    }

    @Override
    public synchronized List<Bookmark> bookmarks(BookmarkQuery query) {
        final List<Bookmark> matching = new ArrayList<Bookmark>();
        for (Bookmark b : allBookmarks()) {
            if (query.Book != null && b.BookId == query.Book.getId() && (b.Type & query.Type) != 0) {
                matching.add(b);
            }
        }
        final int from = Math.min(query.Offset, matching.size());
        final int to = Math.min(query.Offset + query.Limit, matching.size());
        return new ArrayList<Bookmark>(matching.subList(from, to));
    }

    @Override
    public synchronized void saveBookmark(Bookmark bookmark) {
        final List<Bookmark> all = allBookmarks();
        if (bookmark.getId() == -1) {
            long maxId = 0;
            for (Bookmark b : all) {
                maxId = Math.max(maxId, b.getId());
            }
            bookmark.setId(maxId + 1);
            all.add(bookmark);
        } else {
            int i = indexOf(bookmark.getId());
            if (i >= 0) {
                all.set(i, bookmark);
            } else {
                all.add(bookmark);
            }
        }
        storeBookmarks();
    }

    @Override
    public synchronized void deleteBookmark(Bookmark bookmark) {
        final int i = indexOf(bookmark.getId());
        if (i >= 0) {
            allBookmarks().remove(i);
            storeBookmarks();
        }
    }

    private int indexOf(long id) {
        final List<Bookmark> all = allBookmarks();
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public synchronized void markHyperlinkAsVisited(Book book, String linkId) {
        // Visited links are kept only in this object's memory, so they are lost when the
        // collection is rebuilt, and no method here reads them back; the reader engine's
        // collection stores visited links with the book.
        myVisitedLinks.add(book.getId() + "#" + linkId);
    }

    @Override
    public synchronized void storePosition(long bookId, int chapterIndex, int offset) {
        myPrefs.edit().putString(KEY_POSITION + bookId, chapterIndex + ":" + offset).apply();
    }

    @Override
    public synchronized int[] getStoredPosition(long bookId) {
        final String value = myPrefs.getString(KEY_POSITION + bookId, null);
        if (value == null) {
            return null;
        }
        final String[] parts = value.split(":");
        try {
            return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1])};
        } catch (RuntimeException e) {
            return null;
        }
    }
}
