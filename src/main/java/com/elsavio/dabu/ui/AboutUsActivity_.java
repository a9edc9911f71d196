/*
 * Concrete about-us activity that binds layout views into the fields its parents declare, then
 * runs showVersion. onCreate makes this instance's notifier current while init_ registers the
 * activity as its listener and the parent's onCreate runs, then restores the earlier notifier and
 * sets the layout. Each setContentView overload then notifies, which calls onViewChanged to look
 * up views, attach the back handler and show the version. Toasts are posted to the main thread,
 * and a nested builder makes intents that start this class from a context or a fragment.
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

public final class AboutUsActivity_
        extends AboutUsActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Holds the listener added in init_; each setContentView overload below fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper so showToast may be called from any thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before init_, because registering a listener adds it to whichever notifier is
        // current; swapping first puts this activity into its own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the notifier that was current before, closing the window in which listeners
        // join this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last triggers onViewChanged, so views are bound and showVersion runs
        // after the parent's onCreate has finished.
        setContentView(R.layout.activity_about_us);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying only after super has set the layout means the lookups in onViewChanged see the
        // new views.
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

    public static AboutUsActivity_.AboutUsIntentBuilder_ intentFor(Context context) {
        return new AboutUsActivity_.AboutUsIntentBuilder_(context);
    }

    public static AboutUsActivity_.AboutUsIntentBuilder_ intentFor(Fragment fragment) {
        return new AboutUsActivity_.AboutUsIntentBuilder_(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5, a fresh back-key press (no repeat) is routed to
        // onBackPressed by hand. On later levels it goes straight to the superclass.
        if (SdkVersionHelper.getSdkInt() < 5
                && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These fields belong to the parent classes; a view absent from the layout leaves its
        // field null, since findViewById returns null.
        searchIcon = (ImageView) hasViews.findViewById(R.id.bs_topbar_search_iv);
        moreIcon = (ImageView) hasViews.findViewById(R.id.bs_topbar_more_iv);
        backIcon = (ImageView) hasViews.findViewById(R.id.bs_topbar_back_iv);
        moreButton = (TextView) hasViews.findViewById(R.id.bs_topbar_more_btn);
        topBar = hasViews.findViewById(R.id.bs_topbar);
        backContainer = hasViews.findViewById(R.id.bs_topbar_back_container);
        titleView = (TextView) hasViews.findViewById(R.id.bs_topbar_title_tv);
        versionText = (TextView) hasViews.findViewById(R.id.versionTv);
        if (backContainer != null) {
            // The back area gets a click handler only when the layout contains it; the listener is
            // given this activity.
            backContainer.setOnClickListener(new AboutUsClickListener(this));
        }
        // Called after every lookup above, so versionText is assigned before showVersion writes to
        // it.
        showVersion();
    }

    @Override
    public void showToast(final String msg) {
        // Posting defers the base toast to the main thread, even when the caller is on a
        // background thread.
        handler_.post(new AboutUsTextRunnable(this, msg));
    }

    // Lets the posted runnable reach the base implementation of showToast.
    static void callSuperShowToast(AboutUsActivity_ activity, String msg) {
        activity.superShowToast(msg);
    }

    private void superShowToast(String msg) {
        super.showToast(msg);
    }

    public static class AboutUsIntentBuilder_
            extends ActivityIntentBuilder<AboutUsActivity_.AboutUsIntentBuilder_> {

        private Fragment fragment_;

        public AboutUsIntentBuilder_(Context context) {
            super(context, AboutUsActivity_.class);
        }

        public AboutUsIntentBuilder_(Fragment fragment) {
            // The fragment's host activity supplies the context, and the fragment is kept so
            // startForResult can deliver the result to it.
            super(fragment.getActivity(), AboutUsActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A fragment is preferred, so the result returns to the fragment rather than to its
            // host activity.
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A context that isn't an activity can't receive a result, so the request code
                    // is dropped and the activity is simply started.
                    context.startActivity(intent);
                }
            }
        }
    }

}
