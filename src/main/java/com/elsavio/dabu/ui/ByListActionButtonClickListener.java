/*
 * Click handler for the subscribe button of ByListActivity. It does nothing unless a user is
 * logged in. Otherwise it sets RESULT_OK and asks the activity's helper to cancel or submit the
 * order for mBaoyueEntity, passing along the progress dialog and button.
 */
package com.elsavio.dabu.ui;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.elsavio.dabu.DBApplication;

class ByListActionButtonClickListener implements View.OnClickListener {
    private final ByListActivity activity;

    private final Button button;

    ByListActionButtonClickListener(ByListActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    public void onClick(View view) {
        if (DBApplication.isLoggedIn()) {
            // The result is set before the order branch, so it is RESULT_OK even when status 3
            // makes the click skip cancelling.
            activity.setResult(Activity.RESULT_OK);
            // already ordered: unsubscribe unless status is 3, otherwise subscribe
            if ("1".equals(activity.mBaoyueEntity.getIsordered())) {
                // An ordered entity ("1") with status 3 is left untouched; any other status is
                // cancelled.
                if (activity.mBaoyueEntity.getStatus() != 3) {
                    activity.helper.cancelOrder(activity.progressDialog, button, activity.mBaoyueEntity);
                }
            } else {
                activity.helper.submitOrder(activity.progressDialog, button, activity.mBaoyueEntity);
            }
        }
    }
}
