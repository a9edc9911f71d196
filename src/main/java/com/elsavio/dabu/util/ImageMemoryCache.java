/*
 * Process-wide in-memory bitmap cache keyed by URL and sized to a tenth of the maximum heap.
 * putBitmap never replaces an existing entry, and clearCache empties the whole cache.
 */
package com.elsavio.dabu.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

public class ImageMemoryCache {

	private static final int maxMemory = (int) Runtime.getRuntime().maxMemory();
	private static final int cacheSize = maxMemory / 10;
	private static LruCache<String, Bitmap> memoryCache = new BitmapLruCache(cacheSize);

	public static Bitmap getBitmap(String url) {
		return memoryCache.get(url);
	}

	public static void putBitmap(String url, Bitmap bitmap) {
		if (getBitmap(url) == null) {
			memoryCache.put(url, bitmap);
		}
	}

	public static void clearCache() {
		memoryCache.evictAll();
	}

}
