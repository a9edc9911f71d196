/*
 * Casts a request result to NewReadListResponse and hands it, with the success flag, to the static
 * NewReadListActivity.onResponse.
 */
package com.elsavio.dabu.ui;

import com.elsavio.dabu.bean.NewReadListResponse;
import com.elsavio.ibase.task.core.OnRequestListener;

class NewReadListResultHandler implements OnRequestListener {
    final NewReadListActivity activity;

    NewReadListResultHandler(final NewReadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final int reqCode, final boolean isSuccess, final Object entity, final String message) {
        handleReadListResponse(reqCode, isSuccess, (NewReadListResponse) entity, message);
    }

    public void handleReadListResponse(final int reqCode, final boolean isSuccess, final NewReadListResponse entity, final String message) {
        // Only isSuccess and entity reach the activity; reqCode and message are dropped here.
        NewReadListActivity.onResponse(activity, isSuccess, entity);
    }
}
