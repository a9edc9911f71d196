/*
 * Binds the panel activity to its layout and builds launch intents for it. onCreate makes this
 * object's notifier current, registers itself, runs the parent onCreate, restores the previous
 * notifier and sets the content view. Each setContentView overload fires the notifier, and
 * onViewChanged binds the top bar and radio group, attaches click listeners to the back container
 * and the outside area, and then runs init. showToast goes through a main-thread Handler.
 */
package com.elsavio.dabu.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.citic.daburead.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyReaderMuluActivity_ extends MyReaderMuluActivity implements HasViews, OnViewChangedListener {
	private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

	/**
	 * Uses the main looper so toasts requested from any thread appear on the UI thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Registration must happen while this notifier is current; the caller's notifier is
		// restored after super.onCreate.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
		registerListener(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Setting the layout last triggers onViewChanged and, through it, init.
		setContentView(R.layout.activity_my_reader_mulu);
	}

	private void registerListener(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		viewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		viewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		viewChangedNotifier_.notifyViewChanged(this);
	}

	public static MyReaderMuluActivityBuilder intentBuilder(Context context) {
		return new MyReaderMuluActivityBuilder(context);
	}

	public static MyReaderMuluActivityBuilder intentBuilder(Fragment fragment) {
		return new MyReaderMuluActivityBuilder(fragment);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Below API level 5, a first back press also calls onBackPressed; the parent handler runs
		// in every case.
		if (SdkVersionHelper.getSdkInt() < 5) {
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
				onBackPressed();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		moreButton = ((TextView) hasViews.findViewById(R.id.bs_topbar_more_btn));
		topBar = hasViews.findViewById(R.id.bs_topbar);
		moreIcon = ((ImageView) hasViews.findViewById(R.id.bs_topbar_more_iv));
		backIcon = ((ImageView) hasViews.findViewById(R.id.bs_topbar_back_iv));
		titleView = ((TextView) hasViews.findViewById(R.id.bs_topbar_title_tv));
		backContainer = hasViews.findViewById(R.id.bs_topbar_back_container);
		searchIcon = ((ImageView) hasViews.findViewById(R.id.bs_topbar_search_iv));
		radioGroup = ((RadioGroup) hasViews.findViewById(R.id.muluRg));
		if (backContainer != null) {
			backContainer.setOnClickListener(new MuluClickListener(this));
		}
		// Like the back container, the outside area gets its listener only if the layout has it.
		View view_emptyOutside = hasViews.findViewById(R.id.emptyOutside);
		if (view_emptyOutside != null) {
			view_emptyOutside.setOnClickListener(new MuluToolbarClickListener(this));
		}
		// Runs after binding, since init uses radioGroup.
		init();
	}

	@Override
	public void showToast(final String msg) {
		handler.post(new MuluMessageRunnable(this, msg));
	}

	// Lets the posted runnable reach the base implementation.
	void superShowToast(String msg) {
		super.showToast(msg);
	}

	public static class MyReaderMuluActivityBuilder extends ActivityIntentBuilder<MyReaderMuluActivityBuilder> {
		private Fragment fragment;

		public MyReaderMuluActivityBuilder(Context context) {
			super(context, MyReaderMuluActivity_.class);
		}

		public MyReaderMuluActivityBuilder(Fragment fragment) {
			// Uses the fragment's host activity as the context and keeps the fragment so a result
			// returns to it.
			super(fragment.getActivity(), MyReaderMuluActivity_.class);
			this.fragment = fragment;
		}

		@Override
		public void startForResult(int requestCode) {
			if (fragment != null) {
				fragment.startActivityForResult(intent, requestCode);
			} else {
				// A plain context cannot take a result, so the intent is started without
				// requestCode.
				if (context instanceof Activity) {
					Activity activity = (Activity) context;
					ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
				} else {
					context.startActivity(intent);
				}
			}

		}
	}
}
