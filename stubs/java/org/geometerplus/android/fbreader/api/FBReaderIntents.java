/*
 * Stand-in for the reader engine's intent helpers (the engine can't be had here): the reader's
 * VIEW action and the bookmark extra (serialized).
 */
package org.geometerplus.android.fbreader.api;

import android.content.Intent;

import org.geometerplus.fbreader.book.Bookmark;

public abstract class FBReaderIntents {
    public interface Action {
        String VIEW = "android.dbreader.action.VIEW";
    }

    public interface Key {
        String BOOKMARK = "fbreader.bookmark";
    }

    public static void putBookmarkExtra(Intent intent, Bookmark bookmark) {
        intent.putExtra(Key.BOOKMARK, bookmark);
    }

    public static Bookmark getBookmarkExtra(Intent intent) {
        return (Bookmark) intent.getSerializableExtra(Key.BOOKMARK);
    }
}
