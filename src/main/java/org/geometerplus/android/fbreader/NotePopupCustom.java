/*
 * Popup for an existing note that shows a bookmark's text and offers edit and delete buttons. Each
 * button runs the matching reader action on the stored bookmark and then hides the popup.
 * setBookmark must be called before a press, or the actions receive null and return without
 * effect.
 */
package org.geometerplus.android.fbreader;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.citic.daburead.R;

import org.geometerplus.fbreader.book.Bookmark;
import org.geometerplus.fbreader.fbreader.FBReaderApp;

class NotePopupCustom extends CustomPopupPanel implements View.OnClickListener {
    static final String ID = "NotePopupCustom";

    NotePopupCustom(FBReaderApp application) {
        super(application);
    }

    @Override
    public String getId() {
        return ID;
    }

    private TextView noteTv;
    /**
     * Kept for onClick and replaced on each setBookmark call.
     */
    private Bookmark bookmark;

    @Override
    public void createControlPanel(FBReader activity, RelativeLayout root) {
        if ((myWindow == null) || (activity != myWindow.getContext())) {
            activity.getLayoutInflater().inflate(R.layout.note_panel_i, root);
            myWindow = (SimplePopupWindow) root.findViewById(R.id.note_panel);

            upRow = (ImageView) root.findViewById(R.id.note_panel_up_ic);
            downRow = (ImageView) root
                    .findViewById(R.id.note_panel_down_ic);
            noteTv = (TextView) root.findViewById(R.id.note_tv);

            popHeight = getDimension(R.dimen.note_i_height);
            rowWidth = getDimension(R.dimen.selection_up_down_ic_width);
            // Both buttons share this panel as their listener, and onClick tells them apart by
            // view id.
            setupButton(R.id.note_panel_delete);
            setupButton(R.id.note_panel_edit);
        }
    }

    private void setupButton(int id) {
        myWindow.findViewById(id).setOnClickListener(this);
    }

    @Override
    protected void update() {
    }

    public void setBookmark(Bookmark bookmark) {
        this.bookmark = bookmark;
        // The bookmark is stored even when the text view is missing, so the buttons still act on
        // it; only the text update is skipped.
        if (noteTv != null && bookmark != null) {
            noteTv.setText(bookmark.getText());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.note_panel_edit:
                Application.runAction("editNote", bookmark);
                break;
            case R.id.note_panel_delete:
                Application.runAction("deleteBookmark", bookmark);
                break;
        }
        // This runs for any click, after the chosen action has been dispatched.
        Application.hideActivePopup();
    }
}
