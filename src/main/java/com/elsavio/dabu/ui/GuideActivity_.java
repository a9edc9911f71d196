/*
 * Extends GuideActivity to bind its views and handle startup. onCreate registers this activity
 * with a private OnViewChangedNotifier and then sets activity_guide. That triggers onViewChanged,
 * which binds the top bar views and the ViewPager, attaches the back and enterAppView listeners,
 * and runs initViews. showToast goes through a main-looper Handler. The nested builder launches
 * the guide from a Context or a support Fragment.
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

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GuideActivity_ extends GuideActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Private to this instance. It receives the listener registered during onCreate and is fired
     * by every setContentView overload.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_;

    public GuideActivity_() {
        // Created on the main looper, so a posted toast runs on the UI thread after the current
        // message finishes.
        handler_ = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the static current one only for the duration of init_ and
        // super.onCreate, so the registration goes here. The earlier notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers onViewChanged and therefore initViews, after the
        // parent's onCreate has finished.
        setContentView(R.layout.activity_guide);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the layout is installed, so the lookups in onViewChanged can find
        // the guide's views.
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

    public static GuideActivity_.GuideIntentBuilder_ intent(Context context) {
        return new GuideActivity_.GuideIntentBuilder_(context);
    }

    public static GuideActivity_.GuideIntentBuilder_ intent(Fragment supportFragment) {
        return new GuideActivity_.GuideIntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On API levels below 5 the first back press, not a repeat, is turned into onBackPressed.
        // The event is passed to the parent in every case.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups return null for ids missing from the layout. Such fields stay null, and the
        // matching listeners are skipped.
        searchIcon = ((ImageView) hasViews.findViewById(R.id.bs_topbar_search_iv));
        titleView = ((TextView) hasViews.findViewById(R.id.bs_topbar_title_tv));
        backContainer = hasViews.findViewById(R.id.bs_topbar_back_container);
        moreIcon = ((ImageView) hasViews.findViewById(R.id.bs_topbar_more_iv));
        topBar = hasViews.findViewById(R.id.bs_topbar);
        backIcon = ((ImageView) hasViews.findViewById(R.id.bs_topbar_back_iv));
        moreButton = ((TextView) hasViews.findViewById(R.id.bs_topbar_more_btn));
        pager = ((ViewPager) hasViews.findViewById(R.id.mViewPager));
        if (backContainer != null) {
            backContainer.setOnClickListener(new GuideClickListener(this));
        }
        // The enter view is looked up only to attach its listener and is not kept in a field.
        View view_enterAppView = hasViews.findViewById(R.id.enterAppView);
        if (view_enterAppView != null) {
            view_enterAppView.setOnClickListener(new GuideSkipClickListener(this));
        }
        // Called after pager and the top bar fields are assigned, so initViews and initPager can
        // use them.
        initViews();
    }

    // Shows the toast on the main thread
    @Override
    public void showToast(final String toastText) {
        handler_.post(new GuideToastRunnable(this, toastText));
    }

    // Lets the posted runnable reach the parent implementation of showToast.
    static void callSuperShowToast(GuideActivity_ activity, String message) {
        activity.superShowToast(message);
    }

    private void superShowToast(String message) {
        super.showToast(message);
    }

    @SuppressWarnings("unchecked")
    public static class GuideIntentBuilder_
        extends ActivityIntentBuilder<GuideActivity_.GuideIntentBuilder_>
    {

        private Fragment fragment_;

        public GuideIntentBuilder_(Context context) {
            super(context, GuideActivity_.class);
        }

        public GuideIntentBuilder_(Fragment supportFragment) {
            super(supportFragment.getActivity(), GuideActivity_.class);
            fragment_ = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // With a fragment, that fragment receives the result. Otherwise an Activity context
            // gets a result start with any stored options. A plain Context starts the guide with
            // no result, so requestCode is ignored.
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
        }

    }

}
