/*
 * Hides whatever popup the reader app currently shows; any run arguments are ignored.
 */
package org.geometerplus.android.fbreader;

import org.geometerplus.fbreader.fbreader.FBReaderApp;

public class HidePopAction extends FBAndroidAction {
    HidePopAction(FBReader baseActivity, FBReaderApp fbreader) {
        super(baseActivity, fbreader);
    }

    @Override
    protected void run(Object... params) {
        Reader.hideActivePopup();
    }
}
