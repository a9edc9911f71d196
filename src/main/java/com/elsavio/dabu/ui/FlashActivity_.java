/*
 * Subclass of FlashActivity that binds its views through the AndroidAnnotations runtime and
 * carries out the delayed navigation. onCreate registers the activity with its own notifier, runs
 * the parent's onCreate, then sets the activity_flash layout, which triggers onViewChanged. That
 * binds the top bar and splash ImageView and calls loadSplash. loadSplash in turn calls
 * navigateNext, which this class turns into a Handler post that runs SPLASH_DELAY_MS later, and
 * onDestroy clears the handler. showToast likewise defers its work to the main thread.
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

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 闪屏页面
 * 
 */
public final class FlashActivity_ extends FlashActivity
        implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
	/**
	 * One main-looper handler carries both the delayed navigation and the toasts, so clearing it
	 * in onDestroy drops both.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	// Lets the delayed runnable reach the parent implementation of navigateNext.
	static void callSuperNavigateNext(FlashActivity_ activity) {
		activity.superNavigateNext();
	}

	// Lets the posted runnable reach the parent implementation of showToast.
	static void callSuperShowToast(FlashActivity_ activity, String message) {
		activity.superShowToast(message);
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this notifier around initialize and the parent's onCreate ties the
        // registration to this instance; the old notifier returns afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout starts the whole splash flow: notify, onViewChanged, loadSplash, then
        // the delayed navigation.
        setContentView(R.layout.activity_flash);
    }

    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }
    
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }
    
    /**
	 * 构造获取Intent的Builder,获取context信息
	 */
	public static FlashActivityBuilder builder(Context context) {
		return new FlashActivityBuilder(context);
	}

	/**
	 * 构造获取Intent的Builder,获取context信息
	 */
	public static FlashActivityBuilder builder(Fragment fragment) {
		return new FlashActivityBuilder(fragment);
	}

    /*
	 * 监听Back键盘,回退事件
	 * 
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Below SDK 5 only, a first Back press calls onBackPressed; super still receives the key.
		if (SdkVersionHelper.getSdkInt()<5&&keyCode==KeyEvent.KEYCODE_BACK&&event.getRepeatCount()==0
				) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}
	 @Override
	    public void onViewChanged(HasViews hasViews) {
	        searchIcon = (ImageView) hasViews.findViewById(R.id.bs_topbar_search_iv);
	        moreButton = (TextView) hasViews.findViewById(R.id.bs_topbar_more_btn);
	        backContainer = hasViews.findViewById(R.id.bs_topbar_back_container);
	        backIcon = (ImageView) hasViews.findViewById(R.id.bs_topbar_back_iv);
	        moreIcon = (ImageView) hasViews.findViewById(R.id.bs_topbar_more_iv);
	        topBar = hasViews.findViewById(R.id.bs_topbar);
	        titleView = (TextView) hasViews.findViewById(R.id.bs_topbar_title_tv);
	        // splashImage must be bound before loadSplash runs, because loadSplash sets its image
	        // from the cached file or the drawable.
	        splashImage = (ImageView) hasViews.findViewById(R.id.mFlashIv);
	        
	        if(backContainer!=null)
	    		backContainer.setOnClickListener(new FlashClickListener(this));
	        
	        loadSplash();
	    }
	
	public static class FlashActivityBuilder extends ActivityIntentBuilder<FlashActivityBuilder> {

		private Fragment fragment;

		public FlashActivityBuilder(Context context) {
			super(context, FlashActivity_.class);
		}

		public FlashActivityBuilder(Fragment fragment) {
			// The fragment's activity is read at construction time and used as the context.
			super(fragment.getActivity(), FlashActivity_.class);
			this.fragment = fragment;
		}

		@Override
		public void startForResult(int requestCode) {
			// Fragment first, then an Activity context with options, then a plain start for other
			// contexts, where requestCode has no effect.
			if (fragment != null) {
				fragment.startActivityForResult(intent, requestCode);
			} else {
				if (context instanceof Activity) {
					ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
				} else {
					context.startActivity(intent);
				}
			}
		}
	
	}

	@Override
	public void showToast(final String message) {
		// Toasts requested from worker threads reach the UI through this handler.
		handler.post(new FlashToastRunnable(this,message));
	}

	@Override
	public void navigateNext() {
		// The parent's navigateNext runs SPLASH_DELAY_MS later on the main thread; its isFinishing
		// check stops navigation after the screen has closed, and onDestroy drops it.
		handler.postDelayed(new FlashStartRunnable(this),SPLASH_DELAY_MS);
	}

	@Override
	protected void onDestroy() {
		// A rotation during the delay destroys this instance: its pending start is dropped, and
		// the new instance posts its own.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private void superNavigateNext() {
		super.navigateNext();
	}

	private void superShowToast(String message) {
		super.showToast(message);
	}
}
