/*
 * Request callback that casts the result to CatGroup and passes only the success flag and that
 * group to ZtListActivity.showCatalog; jobId and error text are not forwarded.
 */
package com.elsavio.dabu.ui;

import com.elsavio.dabu.bean.CatGroup;
import com.elsavio.ibase.task.core.OnRequestListener;

class ZtListResultListener implements OnRequestListener {
    final ZtListActivity activity;

    ZtListResultListener(ZtListActivity activity) {
        this.activity = activity;
    }

    @Override public void onResult(int jobId, boolean success, Object result, String error) {
        handleCatGroupResult(jobId, success, (CatGroup) result, error);
    }

    public void handleCatGroupResult(int jobId, boolean success, CatGroup catGroup, String error) {
        activity.showCatalog(success, catGroup);
    }
}
