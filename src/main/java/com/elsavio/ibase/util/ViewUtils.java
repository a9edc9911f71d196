/*
 * Static visibility helpers with a package-private constructor; each skips null views and still
 * handles the rest of a list.
 */
package com.elsavio.ibase.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Shows and hides views. Null views are
 * skipped.
 */
public class ViewUtils {

	ViewUtils() {
	}

	public static void gone(View... views) {
		// A null array, as from gone((View[]) null), is ignored.
		if (views == null)
			return;
		for (View view : views) {
			if (view != null) {
				view.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * GONE when gone is true, otherwise VISIBLE.
	 */
	public static void gone(View view, boolean gone) {
		if (view != null) {
			view.setVisibility(gone ? View.GONE : View.VISIBLE);
		}
	}

	public static void visible(View... views) {
		if (views == null)
			return;
		for (View view : views) {
			if (view != null) {
				view.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Fades the view out and then sets it GONE when gone is true (INVISIBLE otherwise).
	 */
	public static void alphaAnimGone(final View view, final boolean gone) {
		// Only a view that is VISIBLE now is faded; INVISIBLE or GONE views are left alone.
		if (view == null || view.getVisibility() != View.VISIBLE)
			return;
		AlphaAnimation animation = new AlphaAnimation(1f, 0f);
		// A 300 ms fade from full opacity to none.
		animation.setDuration(300);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Visibility changes only when the fade ends; until then the view still takes
				// touches and its layout space.
				view.setVisibility(gone ? View.GONE : View.INVISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		view.startAnimation(animation);
	}
}
