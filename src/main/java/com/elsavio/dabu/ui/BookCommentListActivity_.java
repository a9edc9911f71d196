/*
 * Connects BookCommentListActivity to its bs_list layout and its launching intent through the
 * AndroidAnnotations api. onCreate reads the cntindex extra, runs the superclass onCreate, then
 * sets the layout. That setContentView call fires onViewChanged through this instance's own
 * OnViewChangedNotifier, which fills the view fields, attaches the back and reload click listeners
 * and ends with init(). showToast is deferred onto a main-looper Handler, and
 * CommentListIntentBuilder starts the screen with a cntIndex extra.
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

public final class BookCommentListActivity_ extends BookCommentListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Key shared by withCntIndex, which writes it, and injectExtras, which reads it; changing one
     * side alone would leave cntIndex unset.
     */
    public final static String EXTRA_CNT_INDEX = "cntindex";
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
	/**
	 * Bound to the main looper, so a toast requested from any thread is queued to run on the UI
	 * thread.
	 */
	private Handler handler_ = new Handler(Looper.getMainLooper());

    // Lets the posted runnable reach the superclass implementation
    static void callSuperShowToast(BookCommentListActivity_ activity, String msg) {
        activity.superShowToast(msg);
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// With this instance's notifier installed, the registration in init_ and any made during
		// super.onCreate land in onViewChangedNotifier_; the previous global notifier is put back
		// right after.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		// Extras are injected before super.onCreate, so cntIndex is already set when the
		// superclass runs.
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// The notifier has been restored by now, but the override below notifies
		// onViewChangedNotifier_ directly, so this call still triggers onViewChanged and init().
		setContentView(R.layout.bs_list);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
            injectExtras();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Each setContentView variant notifies only after the content is attached, so findViewById
		// in onViewChanged can see the new views.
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

	public static CommentListIntentBuilder intent(Context context) {
		return new CommentListIntentBuilder(context);
	}

	public static CommentListIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
		return new CommentListIntentBuilder(supportFragment);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Below platform version 5 the back key is handled here by calling onBackPressed, and
			// only on the first press, not on key repeats; super.onKeyDown still runs in every
			// case.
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
		// A missing id leaves its field null; click listeners below are attached only to views
		// that were found.
		topBar = hasViews.findViewById(R.id.bs_topbar);
		titleView = ((TextView) hasViews.findViewById(R.id.bs_topbar_title_tv));
		backIcon = ((ImageView) hasViews.findViewById(R.id.bs_topbar_back_iv));
		backContainer = hasViews.findViewById(R.id.bs_topbar_back_container);
		searchIcon = ((ImageView) hasViews.findViewById(R.id.bs_topbar_search_iv));
		moreIcon = ((ImageView) hasViews.findViewById(R.id.bs_topbar_more_iv));
		moreButton = ((TextView) hasViews.findViewById(R.id.bs_topbar_more_btn));
		emptyView = hasViews.findViewById(R.id.loadFail);
		listView = ((PullToRefreshListView) hasViews.findViewById(R.id.mListView));
		loadingView = hasViews.findViewById(R.id.loadingBar);
		if (backContainer != null) {
			backContainer.setOnClickListener(new BookCommentListClickListener(this));
		}
		View view = hasViews.findViewById(R.id.reloadBtn);
		if (view != null) {
			view.setOnClickListener(new BookCommentListRefreshListener(this));
		}
		// Runs last so the superclass init sees every field assigned above.
		init();
	}

    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        // A missing bundle or key keeps the current cntIndex, so a later intent without the extra
        // does not clear it.
        if (extras_ != null) {
            if (extras_.containsKey(EXTRA_CNT_INDEX)) {
                this.cntIndex = extras_.getString(EXTRA_CNT_INDEX);
            }
        }
    }

    @Override
	public void setIntent(Intent newIntent) {
		// Re-reading extras keeps cntIndex in step with an intent that replaces the launching one.
		super.setIntent(newIntent);
        injectExtras();
	}

    @Override
    public void showToast(String msg)
    {
        // Returns at once; the toast is shown later, when the main looper runs the posted
        // runnable.
        handler_.post(new BookCommentListToastRunnable(this, msg));
    }

    public static class CommentListIntentBuilder extends ActivityIntentBuilder<CommentListIntentBuilder> {

		private android.support.v4.app.Fragment fragmentSupport_;

		public CommentListIntentBuilder(Context context) {
			super(context, BookCommentListActivity_.class);
		}

		public CommentListIntentBuilder(android.support.v4.app.Fragment fragment) {
			super(fragment.getActivity(), BookCommentListActivity_.class);
			fragmentSupport_ = fragment;
		}

		@Override
		public void startForResult(int requestCode) {
			// A fragment-built intent is started through the fragment, so the result goes to that
			// fragment; an Activity context uses ActivityCompat with any options set on the
			// builder; any other context cannot get a result back, so requestCode is dropped and a
			// plain startActivity is used.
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
        public CommentListIntentBuilder withCntIndex(String cntIndex) {
            return super.extra(EXTRA_CNT_INDEX, cntIndex);
        }
	}

    private void superShowToast(String msg) {
        super.showToast(msg);
    }
}
