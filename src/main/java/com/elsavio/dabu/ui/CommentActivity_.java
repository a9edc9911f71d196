/*
 * Extends CommentActivity to wire its views, intent extras and toasts through the
 * AndroidAnnotations runtime. onCreate registers this activity as the view-changed listener on its
 * own notifier and reads the "cntindex" extra before the parent's onCreate runs. Setting the
 * content view then fires onViewChanged, which binds the top-bar widgets and the comment box and
 * then calls initViews. CommentActivityBuilder builds the Intent that opens this screen, and
 * showToast hands messages to a Handler on the main looper.
 */
package com.elsavio.dabu.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

public final class CommentActivity_ extends CommentActivity
        implements HasViews, OnViewChangedListener{
	
	/**
	 * Key under which withCntIndex stores the content index and readIntentExtras reads it back
	 * into cntIndex.
	 */
	public static final String CNT_INDEX_EXTRA = "cntindex";
	/**
	 * Per-instance notifier; each setContentView overload calls notifyViewChanged on it, which is
	 * what triggers onViewChanged.
	 */
	private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
	/**
	 * Bound to the main looper, so posted toast work runs on the UI thread whichever thread called
	 * showToast.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	// Lets the posted runnable reach the parent implementation of showToast.
	static void callSuperShowToast(CommentActivity_ activity, String message) {
		activity.superShowToast(message);
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this instance's notifier the current one and returns the old one,
        // so the registration inside initialize attaches this activity to notifier; the old one is
        // restored right after the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, and this call triggers onViewChanged; fields
        // such as commentEditText stay null until this line has run.
        setContentView(R.layout.activity_comment);
    }

    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }
    
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so views are rebound whichever form of setContentView a caller
        // uses.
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
	public static CommentActivityBuilder builder(Context context) {
		return new CommentActivityBuilder(context);
	}

	/**
	 * 构造获取Intent的Builder,获取context信息
	 */
	public static CommentActivityBuilder builder(Fragment fragment) {
		return new CommentActivityBuilder(fragment);
	}

    /*
	 * 监听Back键盘,回退事件
	 * 
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only on SDK levels below 5, and only for the first press rather than auto-repeats, is
		// Back routed to onBackPressed here; later levels dispatch it through the platform. The
		// key still goes to super in every case.
		if (SdkVersionHelper.getSdkInt()<5&&keyCode==KeyEvent.KEYCODE_BACK&&event.getRepeatCount()==0
				) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	 @Override
	    public void onViewChanged(HasViews hasViews) {
	        moreButton = (TextView) hasViews.findViewById(R.id.bs_topbar_more_btn);
	        topBar = hasViews.findViewById(R.id.bs_topbar);
	        titleView = (TextView) hasViews.findViewById(R.id.bs_topbar_title_tv);
	        moreIcon = (ImageView) hasViews.findViewById(R.id.bs_topbar_more_iv);
	        searchIcon = (ImageView) hasViews.findViewById(R.id.bs_topbar_search_iv);
	        backIcon = (ImageView) hasViews.findViewById(R.id.bs_topbar_back_iv);
	        backContainer = hasViews.findViewById(R.id.bs_topbar_back_container);
	        commentEditText = (EditText) hasViews.findViewById(R.id.commentEt);
	        
	        // The listener is attached only when the layout contains the back container, so
	        // layouts without one do not throw.
	        if(backContainer!=null)
	    		backContainer.setOnClickListener(new CommentBackClickListener(this));
	        // initViews runs after every field above is bound, so it may use any of them.
	        initViews();
	    }
	
	@Override
    public void setIntent(Intent newIntent) {
        // Re-reading extras after the Intent is replaced keeps cntIndex in step with the new
        // Intent.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    private void readIntentExtras() {
    	// A missing key leaves cntIndex with its earlier value instead of clearing it.
    	Bundle extras = getIntent().getExtras();
        if (extras!= null) {
            if (extras.containsKey(CNT_INDEX_EXTRA)) {
                cntIndex = extras.getString(CNT_INDEX_EXTRA);
            }
        }
    }
    
	/**
	 * The Fragment constructor takes its context from fragment.getActivity() at construction time,
	 * so the fragment should be attached then.
	 */
	public static class CommentActivityBuilder extends ActivityIntentBuilder<CommentActivityBuilder> {

		private Fragment fragment;

		public CommentActivityBuilder(Context context) {
			super(context, CommentActivity_.class);
		}

		public CommentActivityBuilder(Fragment fragment) {
			super(fragment.getActivity(), CommentActivity_.class);
			this.fragment = fragment;
		}

		@Override
		public void startForResult(int requestCode) {
			// The result is routed through the fragment when built from one, through
			// ActivityCompat with the last options when the context is an Activity, and otherwise
			// by a plain startActivity, where requestCode is ignored and no result returns.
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
		
		/**
		 * 设置小说的ID
		 */
		public CommentActivityBuilder withCntIndex(String cntIndex ){
			// readIntentExtras looks for this key when the screen opens and copies the value into
			// cntIndex.
			return super.extra(CNT_INDEX_EXTRA, cntIndex);
		}

	}

	@Override
	public void showToast(final String message) {
		// The message is shown later on the main thread, not during this call, so callers on
		// worker threads can use it.
		handler.post(new CommentToastRunnable(this,message));
	}

	private void superShowToast(String message) {
		super.showToast(message);
	}
	
}
