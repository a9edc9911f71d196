/*
 * Passes the current reading index to the hosting activity for storage.
 */
package org.geometerplus.android.fbreader;

import org.geometerplus.fbreader.fbreader.FBReaderApp;

class StoreOnlineIndexAction extends FBAndroidAction {

    StoreOnlineIndexAction(FBReader baseActivity, FBReaderApp fbreader) {
        super(baseActivity, fbreader);
    }

    @Override
    protected void run(Object... params) {
        // There are no argument checks, so a missing or null index throws.
        int currentReadingIndex = (Integer) params[0];
        BaseActivity.storeOnlineIndex(currentReadingIndex);
    }
}
