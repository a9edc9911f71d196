/*
 * Row holder for list-style views: initialize looks up the child views once and parks them on the
 * row, and later calls fetch them by index instead of searching again. One instance can serve many
 * rows because each row carries its own array; the only shared state is the current-view field
 * used by the overloads without a View.
 */
package com.elsavio.ibase.util;

import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.NumberFormat;

/**
 * Keeps a row's child views
 * and updates them. A row's children are the views found for the ids given to initialize, kept
 * in the row's tag; every "id" below is an index into that array, so 0 is the first child id.
 * The overloads without a View act on the view last given to setCurrentView.
 */
public class ViewUpdater {

	/**
	 * Groups digits by the default locale, so 1234567 shows as "1,234,567" in English.
	 */
	private static final NumberFormat FORMAT_INT = NumberFormat.getIntegerInstance();

	/**
	 * Target of the overloads without a View; null until initialize or setCurrentView is called.
	 */
	private View view;

	/**
	 * Finds each child id in view and keeps the children in the view's tag.
	 */
	public View initialize(View view, int[] childIds) {
		View[] children = new View[childIds.length];
		for (int i = 0; i < childIds.length; i++) {
			// findViewById gives null for an id not under view, so that slot stays null and later
			// lookups at its index return null.
			children[i] = view.findViewById(childIds[i]);
		}
		// Replaces any tag the row already had, so the tag can't be used for anything else.
		view.setTag(children);
		// initialize also makes this row the current one.
		this.view = view;
		return view;
	}

	public void setCurrentView(View view) {
		this.view = view;
	}

	public View[] getChildren(View view) {
		// A row never passed to initialize has a null tag, so indexing the result throws
		// NullPointerException; a tag holding anything else throws ClassCastException.
		return (View[]) view.getTag();
	}

	public TextView textView(int id) {
		return textView(view, id);
	}

	public TextView textView(View view, int id) {
		return (TextView) getChildren(view)[id];
	}

	public ImageView imageView(int id) {
		return imageView(view, id);
	}

	public ImageView imageView(View view, int id) {
		return (ImageView) getChildren(view)[id];
	}

	@SuppressWarnings("unchecked")
	public <V extends View> V view(int id) {
		return view(view, id);
	}

	@SuppressWarnings("unchecked")
	public <V extends View> V view(View view, int id) {
		// Unchecked cast: the type comes from the caller's assignment, so a wrong type fails
		// there, not here.
		return (V) getChildren(view)[id];
	}

	public TextView setText(int id, CharSequence value) {
		return setText(view, id, value);
	}

	public TextView setText(View view, int id, CharSequence value) {
		TextView textView = textView(view, id);
		textView.setText(value);
		return textView;
	}

	/**
	 * value is a string resource id.
	 */
	public TextView setText(int id, int value) {
		return setText(view, id, value);
	}

	public TextView setText(View view, int id, int value) {
		TextView textView = textView(view, id);
		// Goes to TextView.setText(int), which loads the string resource; a plain number that is
		// not a resource id throws.
		textView.setText(value);
		return textView;
	}

	public TextView setNumber(int id, long value) {
		return setNumber(view, id, value);
	}

	public TextView setNumber(View view, int id, long value) {
		// Formats first, so 1500 becomes "1,500" in an English locale, then sets it as text.
		return setText(view, id, FORMAT_INT.format(value));
	}

	public <T> T getView(final int id, final Class<T> type) {
		return getView(view, id, type);
	}

	public <T> T getView(final View view, final int id, final Class<T> type) {
		// Class.cast checks here: a wrong type throws ClassCastException at this call, and a null
		// slot gives null.
		return type.cast(getChildren(view)[id]);
	}

	/**
	 * GONE when gone is true, otherwise VISIBLE.
	 */
	public void setGone(int id, boolean gone) {
		setGone(view, id, gone);
	}

	public void setGone(View view, int id, boolean gone) {
		// ViewUtils skips a null child, so an id not found during initialize is ignored.
		ViewUtils.gone(view(view, id), gone);
	}

	public CompoundButton setChecked(int id, boolean checked) {
		return setChecked(view, id, checked);
	}

	public CompoundButton setChecked(View view, int id, boolean checked) {
		// Throws when that child is null or not a CompoundButton.
		CompoundButton button = view(view, id);
		button.setChecked(checked);
		return button;
	}

	/**
	 * Sets the text and shows the view, or hides it when the text is empty.
	 */
	public TextView setVisibleText(int id, CharSequence value) {
		return setVisibleText(view, id, value);
	}

	public TextView setVisibleText(View view, int id, CharSequence value) {
		TextView textView = textView(view, id);
		textView.setText(value);
		// TextUtils.isEmpty counts both null and "" as empty, so null also hides the view.
		ViewUtils.gone(textView, TextUtils.isEmpty(value));
		return textView;
	}

	/**
	 * value is a time in epoch milliseconds, shown relative to now (e.g. "5 minutes ago").
	 */
	public TextView setRelativeTimeSpan(int id, long value) {
		return setRelativeTimeSpan(view, id, value);
	}

	public TextView setRelativeTimeSpan(View view, int id, long value) {
		// The span is measured against the clock at the time of this call; the text does not
		// update afterwards by itself.
		return setText(view, id, DateUtils.getRelativeTimeSpanString(value));
	}
}
