/*
 * Popup shown over a text selection with copy, share and note buttons. Each press dispatches the
 * matching selection action through the reader app and then hides the popup. The panel carries no
 * text of its own, so update does nothing and placement comes from the inherited move.
 */
package org.geometerplus.android.fbreader;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.citic.daburead.R;

import org.geometerplus.fbreader.fbreader.FBReaderApp;

class SelectionPopupCustom extends CustomPopupPanel implements
        View.OnClickListener {

    static final String ID = "SelectionPopupCustom";

    SelectionPopupCustom(FBReaderApp application) {
        super(application);
    }

    @Override
    public String getId() {
        return ID;
    }

    @Override
    public void createControlPanel(FBReader activity, RelativeLayout root) {
        // Re-inflation happens only on the first call or for a new activity, so the buttons are
        // wired once per window.
        if ((myWindow == null) || (activity != myWindow.getContext())) {
            activity.getLayoutInflater().inflate(R.layout.selection_panel_i,
                    root);
            myWindow = (SimplePopupWindow) root
                    .findViewById(R.id.selection_panel);

            upRow = (ImageView) root.findViewById(R.id.selection_panel_up_ic);
            downRow = (ImageView) root
                    .findViewById(R.id.selection_panel_down_ic);

            // These are read after myWindow is set, since getDimension resolves resources through
            // it.
            popHeight = getDimension(R.dimen.selection_i_height);
            rowWidth = getDimension(R.dimen.selection_up_down_ic_width);
            setupButton(R.id.selection_panel_copy);
            setupButton(R.id.selection_panel_share);
            setupButton(R.id.selection_panel_note);
        }
    }

    private void setupButton(int id) {
        myWindow.findViewById(id).setOnClickListener(this);
    }

    @Override
    protected void update() {
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.selection_panel_share:
                Application.runAction("selectionShare");
                break;
            case R.id.selection_panel_copy:
                Application.runAction("selectionCopyToClipboard");
                break;
            case R.id.selection_panel_note:
                Application.runAction("selectionBookmark");
                break;
        }
        // This also runs for clicks on unlisted ids, so any click closes the popup.
        Application.hideActivePopup();
    }
}
