package com.elsavio.ibase;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class FinishReceiver extends BroadcastReceiver {

    private String classAction;

    public FinishReceiver(String classAction) {
        this.classAction = classAction;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only a broadcast whose action equals the string given at construction finishes; the
        // context must be that Activity.
        if (classAction.equals(intent.getAction()))
            ((Activity) context).finish();
    }

}
