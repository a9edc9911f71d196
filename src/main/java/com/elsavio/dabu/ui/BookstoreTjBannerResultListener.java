/*
 * Handles the banner response for BookstoreTjFragment. It sets slot 1 of the fragment's shared
 * loadedFlags, which the carousel and group listeners fill at slots 0 and 2. On success it loads
 * the first two banner images into bannerViews and makes the fragment their click listener. Every
 * result then ends in updateLoadingState.
 */
package com.elsavio.dabu.ui;

import com.elsavio.dabu.bean.TjBanner;
import com.elsavio.dabu.config.ApiUrls;
import com.elsavio.ibase.task.core.OnRequestListener;

class BookstoreTjBannerResultListener implements OnRequestListener {
    private final BookstoreTjFragment fragment;

    BookstoreTjBannerResultListener(BookstoreTjFragment fragment) {
        this.fragment = fragment;
    }

    public void onResult(int requestId, boolean success, Object t, String message) {
        handleBannerResult(requestId, success, (TjBanner) t, message);
    }

    public void handleBannerResult(int requestId, boolean success, TjBanner t, String message) {
        if (fragment.isUsable()) {
            if (!fragment.isDetached()) {
                // Fewer than two banners count as failure, e.g. a list with one banner sets the
                // flag false and shows no image.
                if (success && t != null && t.getBannerInfo() != null && t.getBannerInfo().size() >= 2) {
                    fragment.loadedFlags[1] = true;
                    // With at least two banners assured, this runs exactly twice and fills
                    // bannerViews 0 and 1. Any further banners are ignored.
                    for (int i = 0; i < t.getBannerInfo().size() && i < 2; i++) {
                        String urlStr = t.getBannerInfo().get(i).getBannerImageRecome();
                        // relative image paths are resolved against the server base
                        if (!urlStr.startsWith("http://")) {
                            urlStr = ApiUrls.host + "/ApiInterface/" + urlStr;
                        }
                        fragment.imageLoader.displayImage(urlStr, fragment.bannerViews.get(i));
                        fragment.bannerViews.get(i).setOnClickListener(fragment);
                    }
                } else {
                    fragment.loadedFlags[1] = false;
                }
                // This runs on success and on failure, so the fragment always sees the updated
                // flag.
                fragment.updateLoadingState();
            }
        }
    }
}
