/*
 * Subclass that binds views for PageLoaderListFragment. It keeps the root view from onCreateView
 * and answers findViewById from it. Once onViewCreated fires, it looks up the loading, list and
 * fail views, hooks up the reload button and calls init. builder() produces instances that carry
 * the builder's arguments.
 */
package com.elsavio.dabu.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.citic.daburead.R;
import com.elsavio.dabu.views.ptrf.PullToRefreshListView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PageLoaderListFragment_<T> extends PageLoaderListFragment<T>
		implements HasViews, OnViewChangedListener {

	private View rootView;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Registration in init_ goes to this instance's notifier, and the previous notifier is
		// restored after the superclass has been created.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public View findViewById(int id) {
		// Returns null before the view is created and after it is destroyed.
		return rootView == null ? null : rootView.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		// Clearing the root view makes findViewById return null once the view is gone.
		rootView = null;
		super.onDestroyView();
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Fires onViewChanged, so views are bound and init runs right after the view exists.
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	public static <T> PageLoaderListFragmentBuilder<T> builder() {
		return new PageLoaderListFragmentBuilder<T>();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		loadingView = hasViews
				.findViewById(com.citic.daburead.R.id.loadingBar);
		listView = ((PullToRefreshListView) hasViews
				.findViewById(com.citic.daburead.R.id.mListView));
		loadFailView = hasViews
				.findViewById(com.citic.daburead.R.id.loadFail);
		View view_ = hasViews
				.findViewById(com.citic.daburead.R.id.reloadBtn);
		if (view_ != null) {
			view_.setOnClickListener(new PageLoaderRefreshClickListener(this));
		}
		// init runs only after all views are bound.
		init();
	}

	public static class PageLoaderListFragmentBuilder<T> extends
			FragmentBuilder {

		@Override
		public Object build() {
			return create();
		}

		public PageLoaderListFragment<T> create() {
			PageLoaderListFragment_<T> fragment_ = new PageLoaderListFragment_<T>();
			// The builder's arguments are placed on the new fragment.
			fragment_.setArguments(args);
			return fragment_;
		}
	}
}
