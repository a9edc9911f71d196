/*
 * Turns the splash-image info from the server into a cached file. It resolves the image URL, keys
 * the cache by the URL's MD5, stores that key under config/flash_url, and asks FlashActivity to
 * download the image when the file is absent. It reads and writes flashUrl and imageFile on the
 * activity and uses its imageDir.
 */
package com.elsavio.dabu.ui;

import android.text.TextUtils;

import com.elsavio.dabu.config.ApiUrls;
import com.elsavio.dabu.bean.FlashEntity;
import com.elsavio.dabu.util.Md5Util;
import com.elsavio.ibase.task.core.OnRequestListener;
import com.elsavio.ibase.util.SpHelper;

import java.io.File;

class FlashImageResultListener implements OnRequestListener {
    final FlashActivity activity;

    FlashImageResultListener(final FlashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final int what, final boolean isSuccess, final Object result, final String message) {
        handleFlashResult(what, isSuccess, (FlashEntity) result, message);
    }

    public void handleFlashResult(final int what, final boolean isSuccess, final FlashEntity entity, final String message) {
        // A failed request, a null entity or missing image info leaves both the stored key and the
        // activity state untouched.
        if (isSuccess && entity != null && entity.getImageInfo() != null) {
            String imageFile = entity.getImageInfo().getImageFile();
            // Relative image paths are resolved against the server base URL
            if (!TextUtils.isEmpty(imageFile) && !imageFile.startsWith("http://")) {
                imageFile = ApiUrls.host + "/BookInterface/" + imageFile;
            }
            if (!TextUtils.isEmpty(imageFile)) {
                // Example: URL X hashes to name H. If activity.flashUrl already equals H, nothing
                // is rewritten and only the existence check below runs.
                final String fileName = Md5Util.md5(imageFile);
                if (!fileName.equals(activity.flashUrl)) {
                    activity.flashUrl = fileName;
                    SpHelper.spPut(activity, "config", "flash_url", Md5Util.md5(imageFile));
                    activity.imageFile = new File(activity.imageDir, activity.flashUrl + ".0");
                }
                // This runs even when the name is unchanged, so a deleted cache file is downloaded
                // again; imageFile must already be set in that case.
                if (!activity.imageFile.exists()) {
                    activity.downloadImage(imageFile);
                }
            } else {
                // An empty image path clears the stored key, but flashUrl and imageFile keep their
                // old values.
                SpHelper.spPut(activity, "config", "flash_url", "");
            }
        }
    }
}
