/*
 * Asks the hosting activity to show its custom menu; run arguments are ignored.
 */
package org.geometerplus.android.fbreader;

import org.geometerplus.fbreader.fbreader.FBReaderApp;

class ShowMyMenuAction extends FBAndroidAction {

    ShowMyMenuAction(FBReader baseActivity, FBReaderApp fbreader) {
        super(baseActivity, fbreader);
    }

    @Override
    protected void run(Object... params) {
        BaseActivity.showMyMenu();
    }
}
