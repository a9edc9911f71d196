/*
 * Shows a toast that uses the first run argument as its message.
 */
package org.geometerplus.android.fbreader;

import org.geometerplus.fbreader.fbreader.FBReaderApp;

class ShowSysToastAction extends FBAndroidAction {
    ShowSysToastAction(FBReader baseActivity, FBReaderApp fbreader) {
        super(baseActivity, fbreader);
    }

    @Override
    protected void run(Object... params) {
        // Missing, null or non-String arguments are ignored rather than thrown on.
        if (params == null || params.length <= 0
                || !(params[0] instanceof String))
            return;
        String message = (String) params[0];
        BaseActivity.showToast(message);
    }
}
