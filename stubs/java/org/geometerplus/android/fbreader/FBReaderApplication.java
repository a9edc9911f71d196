/*
 * Stand-in for the reader engine's application class. The reader engine can't be had here;
 * this plain Application only gives the app's DBApplication the base class it extends.
 */
package org.geometerplus.android.fbreader;

import android.app.Application;

public class FBReaderApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
