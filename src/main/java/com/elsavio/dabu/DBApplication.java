/*
 * Application subclass that runs the reader base class's startup, then turns on crash capture in
 * the analytics SDK and sets up the shared image loader. It also holds process-wide static login
 * state that isLoggedIn reads.
 */
package com.elsavio.dabu;

import android.content.Context;

import com.elsavio.dabu.bean.LoginMessage;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.L;
import com.umeng.analytics.MobclickAgent;

import org.geometerplus.android.fbreader.FBReaderApplication;

public class DBApplication extends FBReaderApplication {
    public static boolean isInitialized;
    /**
     * Null means no user is logged in, and isLoggedIn checks only this.
     */
    public static LoginMessage loginMessage;

    @Override
    public void onCreate() {
        super.onCreate();
        MobclickAgent.setCatchUncaughtExceptions(true);
        // Runs at startup so the singleton loader has its configuration before any adapter calls
        // displayImage on it.
        initImageLoader(this);
    }

    public static void initImageLoader(Context context) {
        // Thread priority is NORM_PRIORITY - 2 = 3. LIFO loads the most recently requested images
        // first. Disk files are named by MD5, with a 2 MB in-memory LRU cache and a 100 MB disk
        // cache.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                context).threadPriority(Thread.NORM_PRIORITY - 2)
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .memoryCache(new LruMemoryCache(2 * 1024 * 1024))
                .diskCacheSize(100 * 1024 * 1024).build();
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);
        L.writeLogs(false);
    }

    public static boolean isLoggedIn() {
        return loginMessage != null;
    }
}
