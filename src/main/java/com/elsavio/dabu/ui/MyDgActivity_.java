/*
 * Wires the tabbed activity to its layout and builds launch intents for it. onCreate makes this
 * object's notifier current, registers itself, resets tabViews, runs the parent onCreate, restores
 * the previous notifier and then sets the content view. Each setContentView overload fires the
 * notifier, so onViewChanged binds the top bar, the pager and the tabs before init runs. showToast
 * goes through a main-thread Handler, and the nested builder starts the activity from a context or
 * a fragment.
 */
package com.elsavio.dabu.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.citic.daburead.R;

import java.util.ArrayList;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyDgActivity_ extends MyDgActivity implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

	/**
	 * Bound to the main looper so toasts requested from any thread are shown on the UI thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
		registerListener(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Comes after the notifier is restored; setting the layout triggers onViewChanged, which
		// ends in init.
		setContentView(R.layout.activity_my_dg);
	}

	private void registerListener(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// A fresh list that onViewChanged fills; it must exist before the first setContentView.
		tabViews = new ArrayList<TextView>();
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

	public static MyDgActivityBuilder intentBuilder(Context context) {
		return new MyDgActivityBuilder(context);
	}

	public static MyDgActivityBuilder intentBuilder(Fragment fragment) {
		return new MyDgActivityBuilder(fragment);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Below API level 5, a first back key press also calls onBackPressed; the parent handler
		// runs in every case.
		if (SdkVersionHelper.getSdkInt() < 5) {
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
				onBackPressed();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Cleared first so a second setContentView does not add the tabs twice.
		tabViews.clear();
		moreIcon = ((ImageView) hasViews.findViewById(R.id.bs_topbar_more_iv));
		searchIcon = ((ImageView) hasViews.findViewById(R.id.bs_topbar_search_iv));
		titleView = ((TextView) hasViews.findViewById(R.id.bs_topbar_title_tv));
		backIcon = ((ImageView) hasViews.findViewById(R.id.bs_topbar_back_iv));
		moreButton = ((TextView) hasViews.findViewById(R.id.bs_topbar_more_btn));
		backContainer = hasViews.findViewById(R.id.bs_topbar_back_container);
		topBar = hasViews.findViewById(R.id.bs_topbar);
		viewPager = ((ViewPager) hasViews.findViewById(R.id.mViewPager));
		// Tabs are added only when present, first tab then second, which is the order of the pager
		// fragments.
		View view_myDgItemTv = hasViews.findViewById(R.id.myDgItemTv);
		if (view_myDgItemTv != null) {
			tabViews.add(((TextView) view_myDgItemTv));
		}
		View view_myByItemTv = hasViews.findViewById(R.id.myByItemTv);
		if (view_myByItemTv != null) {
			tabViews.add(((TextView) view_myByItemTv));
		}
		if (backContainer != null) {
			backContainer.setOnClickListener(new MyDgClickListener(this));
		}
		// Called after every field is bound, since init reads the tabs and the pager.
		init();
	}

	@Override
	public void showToast(final String msg) {
		handler.post(new MyDgMessageRunnable(this, msg));
	}

	// Lets the posted runnable reach the base implementation.
	void superShowToast(String msg) {
		super.showToast(msg);
	}

	public static class MyDgActivityBuilder extends ActivityIntentBuilder<MyDgActivityBuilder> {
		private Fragment fragment;

		public MyDgActivityBuilder(Context context) {
			super(context, MyDgActivity_.class);
		}

		public MyDgActivityBuilder(Fragment fragment) {
			// The context is the fragment's host activity, and the fragment is kept so a result
			// goes back to it.
			super(fragment.getActivity(), MyDgActivity_.class);
			this.fragment = fragment;
		}

		@Override
		public void startForResult(int requestCode) {
			if (fragment != null) {
				fragment.startActivityForResult(intent, requestCode);
			} else {
				// A non-Activity context cannot receive a result, so the intent is started plainly
				// and requestCode is dropped.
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
