/*
 * Request callback for the category-group request that casts the result to CatGroup and passes the
 * success flag and group to the activity's showCatalog.
 */
package com.elsavio.dabu.ui;

import com.elsavio.dabu.bean.CatGroup;
import com.elsavio.ibase.task.core.OnRequestListener;

class ByListResultListener implements OnRequestListener {
    private final ByListActivity activity;

    ByListResultListener(ByListActivity activity) {
        this.activity = activity;
    }

    public void onResult(int requestId, boolean success, Object t, String message) {
        handleGroupResult(requestId, success, (CatGroup) t, message);
    }

    public void handleGroupResult(int requestId, boolean success, CatGroup t, String message) {
        // The request id and message are dropped here, so the activity gets only success and the
        // group.
        activity.showCatalog(success, t);
    }
}
