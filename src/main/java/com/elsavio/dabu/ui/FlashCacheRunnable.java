/*
 * Captures the url at construction so the download can run later, on whichever thread executes
 * this Runnable.
 */
package com.elsavio.dabu.ui;

import com.elsavio.dabu.config.StoragePaths;
import com.elsavio.dabu.util.FileUtils;

/**
 * Downloads url into the flash subdirectory using FileUtils.downloadToCache.
 */
class FlashCacheRunnable implements Runnable {
    final FlashActivity activity;
    final String url;

    FlashCacheRunnable(final FlashActivity activity, final String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        // getSubDir resolves the directory named by StoragePaths.flashDir before the download
        // starts.
        FileUtils.downloadToCache(FileUtils.getSubDir(StoragePaths.flashDir), url);
    }
}
