/*
 * Stand-in for the reader engine's message helper (the engine can't be had here): a toast on the
 * UI thread.
 */
package org.geometerplus.android.util;

import android.app.Activity;
import android.widget.Toast;

public abstract class UIMessageUtil {
    public static void showMessageText(final Activity activity, final String text) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
