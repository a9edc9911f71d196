/*
 * Turns the current selection into a note bookmark and at once runs the editNote action on it.
 */
package org.geometerplus.android.fbreader;

import org.geometerplus.fbreader.book.Bookmark;
import org.geometerplus.fbreader.fbreader.FBReaderApp;

public class SelectionNoteAction extends FBAndroidAction {
    SelectionNoteAction(FBReader baseActivity, FBReaderApp fbreader) {
        super(baseActivity, fbreader);
    }

    @Override
    protected void run(Object... params) {
        final Bookmark bookmark = Reader.addSelectionNote();
        Reader.runAction("editNote", bookmark);
    }
}
