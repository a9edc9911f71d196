/*
 * Static helper with a package-private constructor; each call fills a new DisplayMetrics from the
 * activity's default display, so callers may keep or change the result.
 */
package com.elsavio.ibase.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * The screen's display metrics.
 */
public class DisplayHelper {

	DisplayHelper() {
	}

	public static DisplayMetrics getDisplayMetrics(Activity context) {
		DisplayMetrics metrics = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics;
	}
}
