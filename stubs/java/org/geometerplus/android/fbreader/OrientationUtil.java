/*
 * Stand-in for the reader engine's orientation helper (the engine can't be had here): starts the
 * activity; the orientation is not carried over.
 */
package org.geometerplus.android.fbreader;

import android.app.Activity;
import android.content.Intent;

public abstract class OrientationUtil {
    public static void startActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
