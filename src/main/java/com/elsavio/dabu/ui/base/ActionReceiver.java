/*
 * Forwards every broadcast it receives to the owning activity's onActionReceived. BaseActivity
 * registers it only between onStart and onStop.
 */
package com.elsavio.dabu.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ActionReceiver extends BroadcastReceiver {
    final BaseActivity activity;

    ActionReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.activity.onActionReceived(context, intent);
    }
}
