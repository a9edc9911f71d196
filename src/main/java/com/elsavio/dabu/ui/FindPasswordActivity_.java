/*
 * Subclass of FindPasswordActivity that binds its views and click handlers through the
 * AndroidAnnotations runtime. onCreate registers the activity with its own notifier around the
 * parent's onCreate, then sets the activity_find_password layout. That triggers onViewChanged,
 * which binds the top bar and the user-name field, attaches the back and submit listeners, and
 * calls initViews to pre-fill the name. FindPasswordActivityBuilder starts this screen, and
 * showToast defers its message to the main thread.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.citic.daburead.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 找回密码Activity
 * 
 */
public final class FindPasswordActivity_ extends FindPasswordActivity
        implements HasViews, OnViewChangedListener {

	/**
	 * Notifier owned by this instance; every setContentView overload notifies it.
	 */
	private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
	/**
	 * Main-looper handler, so work posted by showToast runs on the UI thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	// Lets the posted runnable reach the parent implementation of showToast.
	static void callSuperShowToast(FindPasswordActivity_ activity, String message) {
		activity.superShowToast(message);
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this notifier is current, registerOnViewChangedListener in initialize attaches to
        // it; the previous notifier is put back once the parent's onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // userNameEt stays null until this call, since binding happens in the onViewChanged it
        // triggers.
        setContentView(R.layout.activity_find_password);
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
	public static FindPasswordActivityBuilder builder(Context context) {
		return new FindPasswordActivityBuilder(context);
	}

	/**
	 * 构造获取Intent的Builder,获取context信息
	 */
	public static FindPasswordActivityBuilder builder(Fragment fragment) {
		return new FindPasswordActivityBuilder(fragment);
	}

    /*
	 * 监听Back键盘,回退事件
	 * 
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back maps to onBackPressed only below SDK 5 and only on a first press, not on repeats;
		// super still handles the key.
		if (SdkVersionHelper.getSdkInt()<5&&keyCode==KeyEvent.KEYCODE_BACK&&event.getRepeatCount()==0
				) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}
	 @Override
	    public void onViewChanged(HasViews hasViews) {
	        backIcon = (ImageView) hasViews.findViewById(R.id.bs_topbar_back_iv);
	        backContainer = hasViews.findViewById(R.id.bs_topbar_back_container);
	        titleView = (TextView) hasViews.findViewById(R.id.bs_topbar_title_tv);
	        moreIcon = (ImageView) hasViews.findViewById(R.id.bs_topbar_more_iv);
	        topBar = hasViews.findViewById(R.id.bs_topbar);
	        searchIcon = (ImageView) hasViews.findViewById(R.id.bs_topbar_search_iv);
	        moreButton = (TextView) hasViews.findViewById(R.id.bs_topbar_more_btn);
	        // The field userNameEt is bound to the view whose id is uNameEt.
	        userNameEt = (EditText) hasViews.findViewById(R.id.uNameEt);
	        
	        if(backContainer!=null)
	    		backContainer.setOnClickListener(new FindPasswordClickListener(this));
	        
	        // The submit button is looked up locally instead of kept in a field, and gets a
	        // FindPasswordSubmitClickListener only if the layout contains it.
	        View findbackBtn = hasViews.findViewById(R.id.findbackBtn);
	        
	    	if(findbackBtn!=null)
	    		findbackBtn.setOnClickListener(new FindPasswordSubmitClickListener(this));
	    	
	        // initViews reads userNameEt, so it has to follow the lookups above.
	        initViews();
	    }
	
	
	public static class FindPasswordActivityBuilder extends ActivityIntentBuilder<FindPasswordActivityBuilder> {

		private Fragment fragment;

		public FindPasswordActivityBuilder(Context context) {
			super(context, FindPasswordActivity_.class);
		}

		public FindPasswordActivityBuilder(Fragment fragment) {
			// fragment.getActivity() is read here, so the fragment must already be attached to
			// give a usable context.
			super(fragment.getActivity(), FindPasswordActivity_.class);
			this.fragment = fragment;
		}

		@Override
		public void startForResult(int requestCode) {
			// Fragment first, then an Activity context with options via ActivityCompat; any other
			// context starts the screen without a result and ignores requestCode.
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
		// The message is shown later, on the main thread, not during this call.
		handler.post(new FindPasswordRunnable(this,message));
	}

	private void superShowToast(String message) {
		super.showToast(message);
	}
}
