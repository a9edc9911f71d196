/*
 * Wraps a BaseAdapter so a ListView can get header and footer views added or removed after setup.
 * The header and footer lists given to the base class are kept here too, so adding to them
 * directly changes what the base adapter counts and draws. Each change calls notifyDataSetChanged
 * on the wrapped adapter so the list redraws.
 */
package com.elsavio.dabu.adapter;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;

public class HeaderFooterAdapter<E extends BaseAdapter> extends HeaderViewListAdapter {
	/**
	 * This is the same list object the super constructor received, so entries added here become
	 * visible headers without any other call.
	 */
	private final ArrayList<ListView.FixedViewInfo> headerViews;

	private final ArrayList<ListView.FixedViewInfo> footerViews;

	private final E adapter;

	private final ListView listView;

	/**
	 * Create adapter for given list to add headers and footers to it
	 */
	public HeaderFooterAdapter(final ListView listView,
							   final E adapter) {
		// Fresh empty lists are made here so the private constructor can keep references to the
		// very lists the base adapter reads.
		this(new ArrayList<ListView.FixedViewInfo>(), new ArrayList<ListView.FixedViewInfo>(),
				listView, adapter);
	}

	private HeaderFooterAdapter(final ArrayList<ListView.FixedViewInfo> headerViewInfos,
								final ArrayList<ListView.FixedViewInfo> footerViewInfos, final ListView list,
								final E inputAdapter) {
		super(headerViewInfos, footerViewInfos, inputAdapter);
		
		headerViews = headerViewInfos;
		footerViews = footerViewInfos;
		listView = list;
		adapter = inputAdapter;
	}

	/**
	 * Add header view
	 *
	 * @return this adapter
	 */
	public HeaderFooterAdapter<E> addHeader(final View header) {
		return addHeader(header, null, false);
	}

	public HeaderFooterAdapter<E> addHeader(final View header, final Object data,
											final boolean isSelectable) {
		// FixedViewInfo is an inner class of ListView, so it can only be created through a
		// ListView instance.
		final ListView.FixedViewInfo info = listView.new FixedViewInfo();
		info.view = header;
		info.data = data;
		info.isSelectable = isSelectable;
		headerViews.add(info);
		// The wrapped adapter is notified because observers registered on this wrapper end up on
		// it, which makes the ListView lay out the new header.
		adapter.notifyDataSetChanged();
		return this;
	}

	/**
	 * Add footer view
	 *
	 * @return this adapter
	 */
	public HeaderFooterAdapter<E> addFooter(final View footer) {
		return addFooter(footer, null, false);
	}

	/**
	 * Add footer view
	 *
	 * @return this adapter
	 */
	public HeaderFooterAdapter<E> addFooter(final View footer, final Object data,
											final boolean isSelectable) {
		final ListView.FixedViewInfo info = listView.new FixedViewInfo();
		info.view = footer;
		info.data = data;
		info.isSelectable = isSelectable;
		footerViews.add(info);
		adapter.notifyDataSetChanged();
		return this;
	}

	/**
	 * @see android.widget.HeaderViewListAdapter#removeHeader(android.view.View
	 * )
	 */
	@Override
	public boolean removeHeader(final View v) {
		boolean result = super.removeHeader(v);
		if (result)
			adapter.notifyDataSetChanged();
		return result;
	}

	public boolean removeAllHeaders(){
		boolean result = false;
		if (!headerViews.isEmpty()){
			// A copy is iterated because super.removeHeader deletes from headerViews itself, and
			// changing the list inside a for-each over it would throw
			// ConcurrentModificationException.
			ListView.FixedViewInfo[] views = headerViews.toArray(new ListView.FixedViewInfo[headerViews.size()]);
			for (ListView.FixedViewInfo info : views){
				// The call comes before the || so every header is still removed after result turns
				// true; with the order swapped, short-circuiting would skip the rest.
				result = super.removeHeader(info.view) || result;
			}
		}
		if (result)
			adapter.notifyDataSetChanged();
		return result;
	}

	public boolean removeAllFooters(){
		boolean result = false;
		if (!footerViews.isEmpty()){
			ListView.FixedViewInfo[] views = footerViews.toArray(new ListView.FixedViewInfo[footerViews.size()]);
			for (ListView.FixedViewInfo info : views){
				// Same pattern as for headers: iterate a copy and keep the call on the left so
				// each footer is removed.
				result = super.removeFooter(info.view) || result;
			}
		}
		if (result)
			adapter.notifyDataSetChanged();
		return result;
	}

	/**
	 * @see android.widget.HeaderViewListAdapter#removeFooter(android.view.View
	 * )
	 */
	@Override
	public boolean removeFooter(final View v) {
		boolean result = super.removeFooter(v);
		if (result)
			adapter.notifyDataSetChanged();
		return result;
	}

	/**
	 * Get the wrapped adapter. This method provides access to the adapter that
	 * is being wrapped to add the header and footer.
	 *
	 * @return adapter
	 */
	@Override
	public ListAdapter getWrappedAdapter() {
		// Returns the typed adapter through the base method, so callers using the ListAdapter view
		// see the same object.
		return getAdapter();
	}

	/**
	 * Get wrapped adapter
	 *
	 * @return adapter
	 */
	public E getAdapter() {
		return adapter;
	}

	@Override
	public boolean isEmpty() {
		// Emptiness comes from the wrapped adapter alone, so a list holding only headers or
		// footers still counts as empty.
		return adapter.isEmpty();
	}

}
