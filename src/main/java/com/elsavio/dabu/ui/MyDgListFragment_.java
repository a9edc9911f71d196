/*
 * Binds the subscription list fragment's views after its layout exists and offers a builder that
 * creates it with arguments. onCreate registers this object on its own notifier, and onCreateView
 * keeps the root view for findViewById. onViewCreated fires the notifier, so onViewChanged binds
 * the loading, error and list views, attaches listeners to the reload button and the list items,
 * and then calls init, which builds the adapter and asks for the first page.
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

public final class MyDgListFragment_ extends MyDgListFragment implements HasViews, OnViewChangedListener {
	private View rootView;

	private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
		registerListener(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public View findViewById(int id) {
		// Returns null before onCreateView and after onDestroyView, since rootView is only set
		// between them.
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

	public static MyDgListFragmentBuilder builder() {
		return new MyDgListFragmentBuilder();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		loadingBar = hasViews.findViewById(R.id.loadingBar);
		loadFailView = hasViews.findViewById(R.id.loadFail);
		listView = ((PullToRefreshListView) hasViews.findViewById(R.id.mListView));
		View view_reloadBtn = hasViews.findViewById(R.id.reloadBtn);
		if (view_reloadBtn != null) {
			view_reloadBtn.setOnClickListener(new MyDgListRefreshClickListener(this));
		}
		// Both listeners are attached only when their view exists in the layout.
		if (listView != null) {
			listView.setOnItemClickListener(new MyDgListItemClickListener(this));
		}
		// Must come last, because init builds the adapter on listView and may send the first
		// request.
		init();
	}

	public static class MyDgListFragmentBuilder extends FragmentBuilder {
		@Override
		public Object build() {
			return buildFragment();
		}

		public MyDgListFragment buildFragment() {
			MyDgListFragment_ fragment_ = new MyDgListFragment_();
			fragment_.setArguments(args);
			return fragment_;
		}
	}
}
