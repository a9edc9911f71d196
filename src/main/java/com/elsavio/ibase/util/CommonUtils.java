/*
 * Holds a small null-check helper for values from unreliable sources.
 */
package com.elsavio.ibase.util;

/**
 * 健壮值的判断等
 */
public class CommonUtils {
	CommonUtils() {
	}

	/**
	 * 判断内容来源不可控时候的判null
	 */
	public static boolean isNull(Object str) {
		return null == str;
	}
}
