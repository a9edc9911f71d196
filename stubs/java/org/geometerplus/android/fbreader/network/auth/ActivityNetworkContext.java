/*
 * Stand-in for the reader engine's network context (the engine can't be had here): only holds the
 * activity.
 */
package org.geometerplus.android.fbreader.network.auth;

import android.app.Activity;

public class ActivityNetworkContext {
    private final Activity myActivity;

    public ActivityNetworkContext(Activity activity) {
        myActivity = activity;
    }

    public Activity getActivity() {
        return myActivity;
    }
}
