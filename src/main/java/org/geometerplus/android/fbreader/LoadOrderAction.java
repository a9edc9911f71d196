/*
 * Starts loading order data through the hosting activity and stays disabled while the loadingOrder
 * flag is set.
 */
package org.geometerplus.android.fbreader;

import org.geometerplus.fbreader.fbreader.FBReaderApp;

class LoadOrderAction extends FBAndroidAction {

    LoadOrderAction(FBReader baseActivity, FBReaderApp fbreader) {
        super(baseActivity, fbreader);
    }

    @Override
    public boolean isEnabled() {
        return !Reader.loadingOrder;
    }

    @Override
    protected void run(Object... params) {
        // The flag is set before the call so a second run is refused; this class never clears it.
        Reader.loadingOrder = true;
        BaseActivity.loadOrder();
    }
}
