/*
 * Request callback for the mulu request that casts the result to WoMuluResponse and passes the
 * success flag and response to BookMuluActivity.dispatchPageLoaded.
 */
package com.elsavio.dabu.ui;

import com.elsavio.dabu.bean.WoMuluResponse;
import com.elsavio.ibase.task.core.OnRequestListener;

class BookMuluResultListener implements OnRequestListener {
    private final BookMuluActivity activity;

    BookMuluResultListener(BookMuluActivity activity) {
        this.activity = activity;
    }

    /**
     * A result of any other type throws ClassCastException at this cast.
     */
    public void onResult(int requestId, boolean success, Object t, String message) {
        handleMuluResult(requestId, success, (WoMuluResponse) t, message);
    }

    public void handleMuluResult(int requestId, boolean success, WoMuluResponse t, String message) {
        // The request id and message are dropped here, so only success and the response reach the
        // activity.
        BookMuluActivity.dispatchPageLoaded(activity, success, t);
    }
}
