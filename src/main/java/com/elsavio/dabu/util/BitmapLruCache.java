/*
 * sizeOf weighs each entry by its pixel bytes, so maxSize is a byte budget; for example a 100x50
 * bitmap with 400 row bytes counts 20000.
 */
package com.elsavio.dabu.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * An LruCache of bitmaps by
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
