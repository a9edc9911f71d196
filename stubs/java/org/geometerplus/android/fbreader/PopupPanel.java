/*
 * Stand-in for the reader engine's Android popup base (the engine can't be had here): a popup
 * window placed in the reader activity's root layout.
 */
package org.geometerplus.android.fbreader;

import android.widget.RelativeLayout;

import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.core.application.ZLApplication;

abstract class PopupPanel extends ZLApplication.PopupPanel {
    protected SimplePopupWindow myWindow;

    PopupPanel(FBReaderApp fbReader) {
        super(fbReader);
    }

    /** Builds the popup's views in the activity's root layout (once per activity). */
    public abstract void createControlPanel(FBReader activity, RelativeLayout root);

    @Override
    protected void show_() {
        if (myWindow != null) {
            myWindow.show();
        }
    }

    @Override
    protected void hide_() {
        if (myWindow != null) {
            myWindow.hide();
        }
    }
}
