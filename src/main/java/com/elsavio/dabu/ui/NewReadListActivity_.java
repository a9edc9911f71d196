/*
 * Subclass that wires views and listeners for NewReadListActivity. In onCreate it routes
 * view-change notifications to this instance; every setContentView call then fires onViewChanged,
 * which looks up the top bar, list and status views, attaches click listeners and finally calls
 * init. It posts showToast to a main-looper handler so the method can be called from any thread.
 * It also offers intent builders that start the activity from a Context or a support Fragment.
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
import android.widget.TextView;

import com.citic.daburead.R;
import com.elsavio.dabu.views.ptrf.PullToRefreshListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewReadListActivity_ extends NewReadListActivity implements
		HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	/**
	 * Lets the posted runnable reach the inherited toast implementation.
	 */
	static void callSuperShowToast(NewReadListActivity_ activity, String msg) {
		activity.superShowToast(msg);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Swaps in this instance's notifier so that init_ registers this activity with it, and
		// restores the previous notifier once the superclass has been created.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Setting the layout after the notifier is restored fires onViewChanged, so views are
		// bound and init runs at the end of onCreate.
		setContentView(R.layout.bs_list);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Each content change binds the views again and calls init again.
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	public static NewReadListActivityBuilder intent(Context context) {
		return new NewReadListActivityBuilder(context);
	}

	public static NewReadListActivityBuilder intent(Fragment supportFragment) {
		return new NewReadListActivityBuilder(supportFragment);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On very old platform levels the back key calls onBackPressed, but only on its first
		// press, not on repeats; the key event still goes to the superclass.
		if (SdkVersionHelper.getSdkInt() < 5
				&& keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// The top bar fields are inherited; any id missing from the layout leaves its field null.
		searchIcon = ((ImageView) hasViews
				.findViewById(com.citic.daburead.R.id.bs_topbar_search_iv));
		moreButton = ((TextView) hasViews
				.findViewById(com.citic.daburead.R.id.bs_topbar_more_btn));
		moreIcon = ((ImageView) hasViews
				.findViewById(com.citic.daburead.R.id.bs_topbar_more_iv));
		backContainer = (hasViews
				.findViewById(com.citic.daburead.R.id.bs_topbar_back_container));
		backIcon = ((ImageView) hasViews
				.findViewById(com.citic.daburead.R.id.bs_topbar_back_iv));
		titleView = ((TextView) hasViews
				.findViewById(com.citic.daburead.R.id.bs_topbar_title_tv));
		topBar = (hasViews.findViewById(com.citic.daburead.R.id.bs_topbar));
		loadingView =  (hasViews.findViewById(com.citic.daburead.R.id.loadingBar));
		loadFailView =  (hasViews.findViewById(com.citic.daburead.R.id.loadFail));
		listView =  ((PullToRefreshListView) hasViews.findViewById(com.citic.daburead.R.id.mListView));
		// Listeners are attached only to views that the layout contains.
		if (backContainer != null) {
			backContainer
					.setOnClickListener(new NewReadListClickListener(this));
		}
		View view = hasViews.findViewById(com.citic.daburead.R.id.reloadBtn);

		if (view != null) {
			view.setOnClickListener(new NewReadListRefreshClickListener(
					this));
		}

		if (listView != null) {
			listView.setOnItemClickListener(new NewReadListItemClickListener(this));
		}
		// init runs last so that it sees every bound view.
		init();
	}

	/**
	 * Handler bound to the main looper, so work posted from any thread runs on the UI thread.
	 */
	private final Handler _handler = new Handler(Looper.getMainLooper());

	@Override
	public void showToast(String msg) {
		// The toast is posted rather than shown here, so background callers can use it. The
		// runnable goes back through callSuperShowToast to the inherited showToast.
		_handler.post(new NewReadListMessageRunnable(this,
				msg));
	}

	public static class NewReadListActivityBuilder extends
			ActivityIntentBuilder<NewReadListActivityBuilder> {

		private Fragment fragmentSupport_;

		public NewReadListActivityBuilder(Context context) {
			super(context, NewReadListActivity_.class);
		}

		@Override
		public void startForResult(int requestCode) {

			// A builder made from a support Fragment starts through that fragment, so the result
			// returns to it.
			if (fragmentSupport_ != null) {
				fragmentSupport_.startActivityForResult(intent, requestCode);
			} else {
				if (context instanceof Activity) {
					ActivityCompat.startActivityForResult((Activity) context,
							intent, requestCode, lastOptions);
				} else {
					// A context that is not an activity cannot receive a result, so the request
					// code is dropped and a plain start is used.
					context.startActivity(intent);
				}
			}
		}

		public NewReadListActivityBuilder(Fragment fragmentSupport) {
			// The fragment's activity serves as the context, and fragmentSupport_ keeps the
			// fragment for startForResult.
			super(fragmentSupport.getActivity(), NewReadListActivity_.class);
			fragmentSupport_ = fragmentSupport;
		}
	}

	private void superShowToast(String msg) {
		// Calls the inherited toast directly, bypassing the posting override above.
		super.showToast(msg);
	}
}
