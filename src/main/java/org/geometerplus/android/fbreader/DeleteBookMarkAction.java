/*
 * Deletes the bookmark given as the first run argument through the reader app. Calls with no
 * arguments or a null bookmark are ignored, and a first argument of any other type throws
 * ClassCastException.
 */
package org.geometerplus.android.fbreader;

import org.geometerplus.fbreader.book.Bookmark;
import org.geometerplus.fbreader.fbreader.FBReaderApp;

public class DeleteBookMarkAction extends FBAndroidAction {
    DeleteBookMarkAction(FBReader baseActivity, FBReaderApp fbreader) {
        super(baseActivity, fbreader);
    }

    @Override
    protected void run(Object... params) {
        if (params.length == 0)
            return;
        Bookmark bookmark = (Bookmark) params[0];
        if (bookmark == null)
            return;
        Reader.deleteBookmark(bookmark);
    }
}
