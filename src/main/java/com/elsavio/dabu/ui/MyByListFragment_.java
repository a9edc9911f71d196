/*
 * Binds the list fragment's views once its layout exists, and offers a builder that creates the
 * fragment with arguments. onCreate registers this object on its own view-change notifier.
 * onCreateView keeps the root view so findViewById can search it. onViewCreated then fires the
 * notifier, and onViewChanged looks up the list, error and loading views, puts a click listener on
 * the reload button and finally calls initViews.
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

public final class MyByListFragment_ extends MyByListFragment implements HasViews, OnViewChangedListener {
	/**
	 * Root of the inflated layout, set in onCreateView and cleared in onDestroyView, so lookups
	 * return null outside that window.
	 */
	private View rootView;

	private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Registration must happen while this instance's notifier is the current one; the previous
		// notifier is restored after super.onCreate.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
		registerListener(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public View findViewById(int id) {
		return rootView == null ? null : rootView.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		rootView = null;
		super.onDestroyView();
	}

	private void registerListener(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		this.viewChangedNotifier_.notifyViewChanged(this);
	}

	public static MyByListFragmentBuilder builder() {
		return new MyByListFragmentBuilder();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		listView = (PullToRefreshListView) hasViews.findViewById(R.id.mListView);
		errorView = hasViews.findViewById(R.id.loadFail);
		loadingView = hasViews.findViewById(R.id.loadingBar);
		// The reload button may be missing from the layout, in which case no listener is attached.
		View view_reloadBtn = hasViews.findViewById(R.id.reloadBtn);
		if (view_reloadBtn != null) {
			view_reloadBtn.setOnClickListener(new MyByListRefreshClickListener(this));
		}
		// Runs last so initViews sees every field already bound.
		initViews();
	}

	public static class MyByListFragmentBuilder extends FragmentBuilder {
		@Override
		public Object build() {
			return buildFragment();
		}

		public MyByListFragment buildFragment() {
			MyByListFragment_ fragment_ = new MyByListFragment_();
			fragment_.setArguments(args);
			return fragment_;
		}
	}
}
