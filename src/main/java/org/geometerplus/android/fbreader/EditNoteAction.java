/*
 * Opens the note-editing screen for the bookmark given as the first run argument. It does nothing
 * when that argument is absent or null.
 */
package org.geometerplus.android.fbreader;

import android.content.Intent;

import com.elsavio.dabu.ui.AddBookNoteActivity_;

import org.geometerplus.android.fbreader.api.FBReaderIntents;
import org.geometerplus.fbreader.book.Bookmark;
import org.geometerplus.fbreader.fbreader.FBReaderApp;

public class EditNoteAction extends FBAndroidAction {
    EditNoteAction(FBReader baseActivity, FBReaderApp fbreader) {
        super(baseActivity, fbreader);
    }

    @Override
    protected void run(Object... params) {
        if (params.length == 0)
            return;
        Bookmark bookmark = (Bookmark) params[0];
        if (bookmark == null)
            return;
        final Intent intent = new Intent(
                BaseActivity.getApplicationContext(),
                AddBookNoteActivity_.class);
        // The bookmark is attached as an intent extra so the started screen can read it back.
        FBReaderIntents.putBookmarkExtra(intent, bookmark);
        OrientationUtil.startActivity(BaseActivity, intent);
    }
}
