/*
 * Starts the ordering flow through the hosting activity and is disabled while the ordering flag is
 * set.
 */
package org.geometerplus.android.fbreader;

import org.geometerplus.fbreader.fbreader.FBReaderApp;

class OrderBookAction extends FBAndroidAction {

    OrderBookAction(FBReader baseActivity, FBReaderApp fbreader) {
        super(baseActivity, fbreader);
    }

    @Override
    public boolean isEnabled() {
        return !Reader.ordering;
    }

    @Override
    protected void run(Object... params) {
        // The flag is set first so that repeated runs are refused.
        Reader.ordering = true;
        BaseActivity.toOrder();
    }
}
