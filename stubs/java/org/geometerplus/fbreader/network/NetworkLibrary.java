/*
 * Stand-in for the reader engine's network library (the engine can't be had here). There is no
 * network catalogue: initialising does nothing and URLs are left as they are.
 */
package org.geometerplus.fbreader.network;

import org.geometerplus.android.fbreader.network.auth.ActivityNetworkContext;
import org.geometerplus.zlibrary.core.network.ZLNetworkException;

public class NetworkLibrary {
    private static NetworkLibrary ourInstance;

    public static synchronized NetworkLibrary Instance() {
        if (ourInstance == null) {
            ourInstance = new NetworkLibrary();
        }
        return ourInstance;
    }

    /**
     * Does nothing here; the engine's version loads its network catalogues.
     */
    public void initialize(ActivityNetworkContext context) throws ZLNetworkException {
    }

    public String rewriteUrl(String url, boolean externalUrl) {
        return url;
    }
}
