/*
 * Builds a Bundle from parallel key and value arrays, choosing the Bundle setter that matches each
 * value's runtime type.
 */
package com.elsavio.ibase.util;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

public class BundleHelper {

	BundleHelper() {
	}

	/** 打包Bundle的helper */
	public static Bundle createIntentBundle(String[] keys, Object[] values) {

		// 判断传值的有效性
		if (keys.length != values.length)
			throw new RuntimeException("两个数组长度不等");

		Bundle b = new Bundle();

		for (int i = 0; i < values.length; i++) {
			// Order matters: Serializable is tested first, so a String (which is Serializable)
			// goes through putSerializable, not putCharSequence. Values matching no branch,
			// including null, are skipped, leaving their key absent.
			if (values[i] instanceof Serializable) {
				b.putSerializable(keys[i], (Serializable) values[i]);
			} else if (values[i] instanceof Bundle) {
				b.putBundle(keys[i], (Bundle) values[i]);
			} else if (values[i] instanceof CharSequence) {
				b.putCharSequence(keys[i], (CharSequence) values[i]);
			} else if (values[i] instanceof CharSequence[]) {
				b.putCharSequenceArray(keys[i], (CharSequence[]) values[i]);
			} else if (values[i] instanceof Parcelable) {
				b.putParcelable(keys[i], (Parcelable) values[i]);
			} else if (values[i] instanceof Parcelable[]) {
				b.putParcelableArray(keys[i], (Parcelable[]) values[i]);
			}
		}
		return b;
	}

}
