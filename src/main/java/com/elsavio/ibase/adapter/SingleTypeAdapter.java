/*
 * Backs a list view with one row layout and an array of items of one element type. getView
 * inflates the layout only when no recycled row is given and prepares it once through initialize
 * with the subclass's child ids. It then binds each position by making the row current and calling
 * the subclass update hook, while setItems swaps the array and notifies the list.
 */
package com.elsavio.ibase.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * 单类型bean适配器
 */
public abstract class SingleTypeAdapter<V> extends TypeAdapter {
	
	private final LayoutInflater inflater;
	
	private final int layout;
	
	private final int[] children;
	
	private Object[] items;
	
	private static final Object[] EMPTY = new Object[0];

	public SingleTypeAdapter(Activity activity, int layout) {
		this(activity.getLayoutInflater(), layout);
	}
	
	public SingleTypeAdapter(Context context, int layout) {
		this(LayoutInflater.from(context), layout);
	}
	
	/**
	 * getChildViewIds runs during construction, before any subclass field initializers, so it must
	 * not read subclass instance fields; a null result becomes an empty id array.
	 */
	public SingleTypeAdapter(LayoutInflater inflater, int layout) {
		this.inflater = inflater;
		this.layout = layout;
		items = EMPTY;
		int[] childViewIds = getChildViewIds();
		children = childViewIds != null ? childViewIds : new int[0];
	}
	
	/**
	 * The list is a fixed-size view over the current array, so add or remove throw, and set writes
	 * straight into the adapter's items.
	 */
	protected List<V> getItems(){
		return (List<V>) Arrays.asList(items);
	}
	
	public void setItems(final Collection<?> items) {
		if (items != null && !items.isEmpty()) {
			setItems(items.toArray());
		} else {
			setItems(EMPTY);
		}
	}
	
	/**
	 * The array is kept as given, not copied, so later writes to it by the caller show up in rows;
	 * null becomes the shared empty array.
	 */
	public void setItems(Object[] items) {
		if (items != null) {
			this.items = items;
		} else {
			this.items = EMPTY;
		}
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return items.length;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public V getItem(int position) {
		return (V) items[position];
	}
	
	@Override
	public long getItemId(int position) {
		// Ids are just positions, so an item's id changes whenever the array is replaced or
		// reordered.
		return position;
	}
	
	protected View initialize(View view) {
		return super.initialize(view, children);
	}
	
	protected void update(int position, View view, V item) {
		setCurrentView(view);
		update(position, item);
	}
	
	protected abstract void update(int position, V item);
	
	protected abstract int[] getChildViewIds();
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only freshly inflated rows go through initialize; recycled rows skip it and go straight
		// to the update hook.
		if (convertView == null) {
			convertView = initialize(inflater.inflate(layout, null));
		}
		update(position, convertView, getItem(position));
		return convertView;
	}

}
