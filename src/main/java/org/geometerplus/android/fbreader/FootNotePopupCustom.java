/*
 * Footnote popup that inflates a panel holding a text view and two arrow images. It records the
 * panel's sizes for the inherited placement logic and shows the text passed to setNote.
 */
package org.geometerplus.android.fbreader;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.citic.daburead.R;

import org.geometerplus.fbreader.fbreader.FBReaderApp;

class FootNotePopupCustom extends CustomPopupPanel {
    static final String ID = "FootNotePopupCustom";

    FootNotePopupCustom(FBReaderApp application) {
        super(application);
    }

    @Override
    public String getId() {
        return ID;
    }

    private TextView noteTv;

    @Override
    public void createControlPanel(FBReader activity, RelativeLayout root) {
        // Inflation happens once per activity; a new activity gets fresh views because the old
        // window's context no longer matches it.
        if ((myWindow == null) || (activity != myWindow.getContext())) {
            activity.getLayoutInflater().inflate(
                    R.layout.footnote_panel_i, root);
            myWindow = (SimplePopupWindow) root
                    .findViewById(R.id.footnote_panel);

            upRow = (ImageView) root.findViewById(R.id.footnote_panel_up_ic);
            downRow = (ImageView) root
                    .findViewById(R.id.footnote_panel_down_ic);
            noteTv = (TextView) root.findViewById(R.id.footnote_tv);
            popHeight = getDimension(R.dimen.footnote_i_height);
            rowWidth = getDimension(R.dimen.selection_up_down_ic_width);

        }
    }

    @Override
    protected void update() {
    }

    /**
     * Calls made before createControlPanel are dropped silently, since noteTv is still null at
     * that point.
     */
    public void setNote(String note) {
        if (noteTv != null) {
            noteTv.setText(note);
        }
    }
}
