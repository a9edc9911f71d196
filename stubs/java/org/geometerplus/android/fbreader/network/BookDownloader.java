/*
 * Stand-in for the reader engine's network book downloader (the engine can't be had here). It
 * takes no links, so links open outside the reader.
 */
package org.geometerplus.android.fbreader.network;

import android.app.Activity;
import android.net.Uri;

public class BookDownloader extends Activity {
    public static boolean acceptsUri(Uri uri, String mimeType) {
        return false;
    }
}
