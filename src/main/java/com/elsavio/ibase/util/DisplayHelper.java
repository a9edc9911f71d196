package com.elsavio.ibase.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Stand-in written for this project from its callers: the screen's display metrics.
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
