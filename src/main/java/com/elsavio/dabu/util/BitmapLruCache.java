package com.elsavio.dabu.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * Stand-in written for this project from its caller (ImageMemoryCache): an LruCache of bitmaps by
 * url whose size is counted in bytes.
 */
public class BitmapLruCache extends LruCache<String, Bitmap> {

	public BitmapLruCache(int maxSize) {
		super(maxSize);
	}

	@Override
	protected int sizeOf(String key, Bitmap value) {
		return value.getRowBytes() * value.getHeight();
	}
}
