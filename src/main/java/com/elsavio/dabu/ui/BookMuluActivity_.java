/*
 * Connects BookMuluActivity to its activity_book_mulu layout and its launching intent through the
 * AndroidAnnotations api. onCreate injects the cntindex extra, runs the superclass onCreate, then
 * sets the layout. The setContentView overrides notify this instance's notifier, which calls
 * onViewChanged to assign the list, loading and failure views, attach the back and reload
 * listeners, and finally run initViews, which starts the first page load. showToast is deferred
 * onto a main-looper Handler, and MuluIntentBuilder starts the screen with a cntIndex extra.
 */
package com.elsavio.dabu.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.citic.daburead.R;
import com.elsavio.dabu.views.ptrf.PullToRefreshListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BookMuluActivity_ extends BookMuluActivity
    implements HasViews, OnViewChangedListener
{

	/**
	 * Per-instance notifier that links the setContentView overrides to onViewChanged.
	 */
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
	/**
	 * Bound to the main looper, so toasts requested from any thread run on the UI thread.
	 */
	private Handler handler_ = new Handler(Looper.getMainLooper());

    // Lets the posted runnable reach the superclass implementation
    static void callSuperShowToast(BookMuluActivity_ activity, String msg) {
        activity.superShowToast(msg);
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// While this notifier is installed, registrations from init_ and from super.onCreate go
		// into it; the old global notifier is restored right after.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		// cntIndex must be set before super.onCreate and before initViews builds the first page
		// URL from it.
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// This call fires onViewChanged and therefore initViews, so the first page request starts
		// here.
		setContentView(R.layout.activity_book_mulu);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
            injectExtras();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Notifying after the content is attached lets onViewChanged find the new views; all three
		// variants do this.
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

    /**
     * Read by injectExtras and written by withCntIndex; both must use the same key.
     */
    public final static String EXTRA_CNT_INDEX = "cntindex";

    public static MuluIntentBuilder intent(Context context) {
		return new MuluIntentBuilder(context);
	}

	public static MuluIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
		return new MuluIntentBuilder(supportFragment);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Below platform version 5 onBackPressed is called here for the first press only,
			// ignoring repeats; super.onKeyDown still runs.
			if ((SdkVersionHelper.getSdkInt() < 5)&& (event.getRepeatCount() == 0)) {
				onBackPressed();
			}
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Missing ids leave their fields null; only the listeners below are guarded against that.
		moreButton = ((TextView) hasViews.findViewById(R.id.bs_topbar_more_btn));
		backIcon = ((ImageView) hasViews.findViewById(R.id.bs_topbar_back_iv));
		titleView = ((TextView) hasViews.findViewById(R.id.bs_topbar_title_tv));
		searchIcon = ((ImageView) hasViews.findViewById(R.id.bs_topbar_search_iv));
		topBar = hasViews.findViewById(R.id.bs_topbar);
		moreIcon = ((ImageView) hasViews.findViewById(R.id.bs_topbar_more_iv));
		backContainer = hasViews.findViewById(R.id.bs_topbar_back_container);
		loadFailView = hasViews.findViewById(R.id.loadFail);
		listView = ((PullToRefreshListView) hasViews.findViewById(R.id.mListView));
		loadingBar = hasViews.findViewById(R.id.loadingBar);
		if (backContainer != null) {
			backContainer.setOnClickListener(new BookMuluViewClickListener(this));
		}
		View view = hasViews.findViewById(R.id.reloadBtn);
		if (view != null) {
			view.setOnClickListener(new BookMuluRefreshClickListener(this));
		}
		// Runs after every field is assigned, since it uses listView straight away and triggers
		// the first load.
		initViews();
	}

    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        // Without the bundle or key, cntIndex keeps its current value.
        if (extras_ != null) {
            if (extras_.containsKey(EXTRA_CNT_INDEX)) {
                this.cntIndex = extras_.getString(EXTRA_CNT_INDEX);
            }
        }
    }

    @Override
	public void setIntent(Intent newIntent) {
		// Re-reading extras makes cntIndex follow the intent that replaced the launching one.
		super.setIntent(newIntent);
        injectExtras();
	}

    @Override
    public void showToast(String msg)
    {
        // Returns at once; the toast is shown when the main looper runs the posted runnable.
        handler_.post(new BookMuluTextRunnable(this, msg));
    }

    public static class MuluIntentBuilder extends ActivityIntentBuilder<MuluIntentBuilder> {

		private android.support.v4.app.Fragment fragmentSupport_;

		public MuluIntentBuilder(Context context) {
			super(context, BookMuluActivity_.class);
		}

		public MuluIntentBuilder(android.support.v4.app.Fragment fragment) {
			super(fragment.getActivity(), BookMuluActivity_.class);
			fragmentSupport_ = fragment;
		}

		@Override
		public void startForResult(int requestCode) {
			// Fragment-built intents start through the fragment so it gets the result; an Activity
			// context uses ActivityCompat with the builder's options; any other context cannot get
			// a result, so requestCode is dropped.
			if (fragmentSupport_!= null) {
				fragmentSupport_.startActivityForResult(intent, requestCode);
			} else {
				if (context instanceof Activity) {
					Activity activity = ((Activity) context);
					ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
				} else {
					context.startActivity(intent);
				}
			}
		}
        /**
         * Stores cntIndex under EXTRA_CNT_INDEX, the key injectExtras reads on the new screen.
         */
        public MuluIntentBuilder withCntIndex(String cntIndex) {
            return super.extra(EXTRA_CNT_INDEX, cntIndex);
        }
    }

    /**
     * Calling super.showToast directly skips the posting override, so the toast is shown on the
     * current thread.
     */
    private void superShowToast(String msg) {
        super.showToast(msg);
    }
}
