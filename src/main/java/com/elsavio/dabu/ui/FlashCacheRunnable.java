package com.elsavio.dabu.ui;

import com.elsavio.dabu.config.StoragePaths;
import com.elsavio.dabu.util.FileUtils;

/**
 * Copies a file between the flash subdirectory and url using FileUtils.copyFile.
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
        // The whole copy runs inside run(), so the executing thread carries the file I/O.
        FileUtils.copyFile(FileUtils.getSubDir(StoragePaths.flashDir), url);
    }
}
