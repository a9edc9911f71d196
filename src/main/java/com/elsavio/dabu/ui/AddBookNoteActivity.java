/*
 * Note editor for a bookmark passed in the intent: it shows the marked passage, takes the note
 * text, and saves it through the running reader's bookmark collection. The screen closes at once
 * when no book is open or the intent carries no bookmark.
 */
package com.elsavio.dabu.ui;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.citic.daburead.R;
import com.elsavio.dabu.ui.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.geometerplus.android.fbreader.api.FBReaderIntents;
import org.geometerplus.fbreader.book.Bookmark;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.core.application.ZLApplication;

@EActivity(R.layout.activity_add_book_note)
public class AddBookNoteActivity extends BaseActivity {
    @ViewById
    TextView selectedText;
    @ViewById
    EditText noteEdit;

    private FBReaderApp reader;
    private Bookmark bookmark;

    @AfterViews
    void loadBookmark() {
        reader = (FBReaderApp) ZLApplication.Instance();
        // The reader instance, its model and its book must all exist, or there is nothing to
        // attach a note to.
        if (reader == null || reader.Model == null || reader.Model.Book == null) {
            finish();
            return;
        }
        showTitle("笔记");
        bookmark = FBReaderIntents.getBookmarkExtra(getIntent());
        if (bookmark == null) {
            finish();
            return;
        }

        // With an original text present, that text is the passage and the bookmark's text is the
        // existing note; without one, the bookmark's text is the passage and the note starts
        // empty.
        selectedText.setText(bookmark.getOriginalText() != null ? bookmark.getOriginalText() : bookmark.getText());
        noteEdit.setText(bookmark.getOriginalText() != null ? bookmark.getText() : "");
        // Places the cursor after any existing note text.
        noteEdit.setSelection(noteEdit.getText().length());
    }

    @Click
    void saveNote() {
        String text = noteEdit.getText().toString();
        // An empty note is refused with a toast and the screen stays open.
        if (TextUtils.isEmpty(text)) {
            showToast("请输入笔记内容");
            return;
        }
        bookmark.setText(text);
        reader.Collection.saveBookmark(bookmark);
        // The reader's selection is cleared only after the bookmark is saved, then the screen
        // closes.
        reader.getTextView().clearSelection();
        finish();
    }

    @Click
    void cancelNote() {
        finish();
    }
}
