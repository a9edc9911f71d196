/*
 * Base adapter whose row helpers all forward to a single ViewUpdater held by the adapter.
 * initialize prepares a newly inflated row with its child ids, and setCurrentView hands the
 * updater the row being bound. The helpers look up views by id and set text, numbers, visibility,
 * checked state or relative time spans. Each helper comes in two forms: one passes only the id to
 * the updater, the other also passes an explicit View.
 */
package com.elsavio.ibase.adapter;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsavio.ibase.util.ViewUpdater;

/**
 * 基本适配器
 */
public abstract class TypeAdapter extends BaseAdapter {
	
	/**
	 * One updater per adapter, shared by every row it binds; it is the only state this class
	 * holds.
	 */
	protected final ViewUpdater updater = new ViewUpdater();
	
	protected View initialize(View view, int[] childIds){
		return updater.initialize(view, childIds);
	}
	
	/**
	 * SingleTypeAdapter calls this with the row being bound just before its update hook; the
	 * id-only overloads below give the updater no view of their own.
	 */
	protected void setCurrentView(View view) {
		updater.setCurrentView(view);
	}

	protected View[] getChildren(View view) {
		return updater.getChildren(view);
	}
	
	protected TextView textView(int id) {
		return updater.textView(id);
	}
	
	protected TextView textView(View view, int id) {
		return updater.textView(view, id);
	}
	
	protected ImageView imageView(int id) {
		return updater.imageView(id);
	}
	
	protected ImageView imageView(View view, int id) {
		return updater.imageView(view, id);
	}
	
	@SuppressWarnings("unchecked")
	protected <V extends View> V view(int id) {
		return updater.view(id);
	}
	
	@SuppressWarnings("unchecked")
	protected <V extends View> V view(View view, int id) {
		return updater.view(view, id);
	}
	
	protected TextView setText(int id, CharSequence value) {
		return updater.setText(id, value);
	}
	
	protected TextView setText(View view, int id, CharSequence value) {
		return updater.setText(view, id, value);
	}

	protected TextView setText(int id, int value) {
		return updater.setText(id, value);
	}
	
	protected TextView setText(View view, int id, int value) {
		return updater.setText(view, id, value);
	}
	
	protected TextView setNumber(int id, long value) {
		return updater.setNumber(id, value);
	}
	
	protected TextView setNumber(View view, int id, long value) {
		return updater.setNumber(view, id, value);
	}
	
	/**
	 * Takes the expected class explicitly and passes it on to the updater, unlike view, whose type
	 * comes from the call site.
	 */
	protected <T> T getView(final int id, final Class<T> type) {
		return updater.getView(id, type);
	}
	
	protected <T> T getView(final View view, final int id, final Class<T> type) {
		return updater.getView(view, id, type);
	}
	
	/**
	 * The id-only and View forms differ only in whether a view is passed along; the gone flag goes
	 * to the updater unchanged.
	 */
	protected void setGone(int id, boolean gone) {
		updater.setGone(id, gone);
    }
	
	protected void setGone(View view, int id, boolean gone) {
		updater.setGone(view, id, gone);
    }
	
	protected CompoundButton setChecked(int id, boolean checked) {
		return updater.setChecked(id, checked);
	}
	
	protected CompoundButton setChecked(View view, int id, boolean checked) {
		return updater.setChecked(view, id, checked);
	}
	
	/**
	 * Unlike setText and the other helpers above, this one and setRelativeTimeSpan are public, so
	 * code outside subclasses can call them on the adapter.
	 */
	public TextView setVisibleText(int id, CharSequence value){
    	return updater.setVisibleText(id, value);
	}
	
	public TextView setVisibleText(View view, int id, CharSequence value){
    	return updater.setVisibleText(view, id, value);
	}
	
	public TextView setRelativeTimeSpan(int id, long value){
    	return updater.setRelativeTimeSpan(id, value);
	}
	
	public TextView setRelativeTimeSpan(View view, int id, long value){
    	return updater.setRelativeTimeSpan(view, id, value);
	}
	
}
