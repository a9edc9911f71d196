package com.elsavio.ibase;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class FinishReceiver extends BroadcastReceiver {

    private Activity activity;

    private String classAction;

    public FinishReceiver(Activity activity, String classAction) {
        this.activity = activity;
        this.classAction = classAction;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only a broadcast whose action equals the string given at construction finishes the
        // activity given with it.
        if (classAction.equals(intent.getAction()))
            activity.finish();
    }

}
