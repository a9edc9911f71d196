/*
 * Stand-in for the reader engine's network helpers (the engine can't be had here): links are left
 * as they are.
 */
package org.geometerplus.android.fbreader.network;

import android.net.Uri;

public abstract class Util {
    public static Uri rewriteUri(Uri uri) {
        return uri;
    }
}
