/*
 * Universal Image Loader listener that acts only on failure; start, success and cancel keep the
 * empty handling of SimpleImageLoadingListener. On failure it writes straight into the activity's
 * splashImage field, so that field must already be set.
 */
package com.elsavio.dabu.ui;

import android.view.View;

import com.citic.daburead.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Falls back to the bundled splash image when the cached one can't be shown.
 */
class FlashImageLoadListener extends SimpleImageLoadingListener {
    final FlashActivity activity;

    FlashImageLoadListener(final FlashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingFailed(final String imageUri, final View view, final FailReason failReason) {
        activity.splashImage.setImageResource(R.drawable.flash_ic);
    }
}
