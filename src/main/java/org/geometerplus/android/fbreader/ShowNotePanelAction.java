/*
 * Opens the note panel for the bookmark highlighting given as the first run argument. Calls with
 * no argument or a null one are ignored.
 */
package org.geometerplus.android.fbreader;

import org.geometerplus.fbreader.fbreader.BookmarkHighlighting;
import org.geometerplus.fbreader.fbreader.FBReaderApp;

public class ShowNotePanelAction extends FBAndroidAction {
    ShowNotePanelAction(FBReader baseActivity, FBReaderApp fbreader) {
        super(baseActivity, fbreader);
    }

    @Override
    protected void run(Object... params) {
        if (params.length == 0)
            return;
        // An argument of any other type throws ClassCastException.
        BookmarkHighlighting bookHighlighting = (BookmarkHighlighting) params[0];
        if (bookHighlighting == null)
            return;
        BaseActivity.showNotePanel(bookHighlighting);
    }
}
