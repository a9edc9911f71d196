/*
 * Subclass that binds views for ReaderBjFragment and moves updateList onto the main thread. The
 * root view from onCreateView answers findViewById. onViewCreated fires onViewChanged, which binds
 * the list, sets its item click listener and calls init. updateList posts a runnable to a
 * main-looper handler, which goes back through callSuperUpdateList to the inherited method, so
 * updateList can be called from any thread.
 */
package com.elsavio.dabu.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.citic.daburead.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReaderBjFragment_ extends ReaderBjFragment implements
		HasViews, OnViewChangedListener {

	private View rootView;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	/**
	 * Lets the posted runnable reach the inherited list update.
	 */
	static void callSuperUpdateList(ReaderBjFragment_ fragment) {
		fragment.superUpdateList();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Registration in init_ goes to this instance's notifier, and the previous notifier is
		// restored afterwards.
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
		// Fires onViewChanged, so the list is bound and init runs right after the view exists.
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	public static ReaderBjFragmentBuilder builder() {
		return new ReaderBjFragmentBuilder();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// The list is looked up under the mListView id. If it is absent, no click listener is set,
		// but init still runs.
		listView = (ListView) hasViews.findViewById(R.id.mListView);
		if (listView != null) {
			listView.setOnItemClickListener(new ReaderBjItemClickListener(
					this));
		}
		init();
	}

	private final Handler _handler = new Handler(Looper.getMainLooper());

	@Override
	public void updateList() {
		// Posting means the list update runs on the main thread, whatever thread calls this
		// method.
		_handler.post(new ReaderBjRefreshRunnable(this));
	}

	public static class ReaderBjFragmentBuilder extends FragmentBuilder {

		@Override
		public Object build() {
			return create();
		}

		public ReaderBjFragment create() {
			ReaderBjFragment_ fragment_ = new ReaderBjFragment_();
			// The builder's arguments are placed on the new fragment.
			fragment_.setArguments(args);
			return fragment_;
		}
	}

	private void superUpdateList() {
		// Calls the inherited updateList directly, bypassing the posting override.
		super.updateList();
	}
}
