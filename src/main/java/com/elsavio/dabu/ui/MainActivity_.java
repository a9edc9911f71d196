/*
 * Subclass of MainActivity that does the view binding and threading its annotations declare.
 * onCreate installs its own view-change notifier while init_ registers this activity and loads the
 * tab labels. setContentView then fires onViewChanged, which fills the tab list and the top-bar
 * fields and finally calls init. showToast is rerouted through a main-thread handler, and
 * MainActivityBuilder builds intents that start this class.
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

import java.util.ArrayList;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainActivity_ extends MainActivity implements HasViews, OnViewChangedListener {

    /**
     * Notifier fired by every setContentView variant; init_ registers this activity on it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The static notifier is swapped so that registerOnViewChangedListener in init_ lands on
        // this activity's notifier, then restored so other components keep the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged and, through it, init, so every view field is
        // bound before init runs.
        setContentView(R.layout.activity_main);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        tabs = new ArrayList<ViewGroup>();
        // Labels load before the layout is set because init, reached from setContentView, reads
        // them.
        tabLabels = getResources().getStringArray(R.array.main_tab_labels);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant re-runs onViewChanged, so a later call rebinds the views and
        // runs init again.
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

    public static MainActivityBuilder intent(Context context) {
        return new MainActivityBuilder(context);
    }

    public static MainActivityBuilder intent(Fragment supportFragment) {
        return new MainActivityBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Platforms below API level 5 do not call onBackPressed, so there the first back key-down
        // is forwarded to it; the event still reaches super.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Cleared first so a rebind does not append duplicates; tabs are added in bookcase,
        // bookstore, personal order and missing views are skipped, so indexes match the fragment
        // order only if all three exist.
        tabs.clear();
        // Top-bar fields belong to the base class and are bound here from the bs_topbar ids.
        topBar = hasViews.findViewById(R.id.bs_topbar);
        searchIcon = ((ImageView) hasViews.findViewById(R.id.bs_topbar_search_iv));
        moreIcon = ((ImageView) hasViews.findViewById(R.id.bs_topbar_more_iv));
        backContainer = hasViews.findViewById(R.id.bs_topbar_back_container);
        titleView = ((TextView) hasViews.findViewById(R.id.bs_topbar_title_tv));
        moreButton = ((TextView) hasViews.findViewById(R.id.bs_topbar_more_btn));
        backIcon = ((ImageView) hasViews.findViewById(R.id.bs_topbar_back_iv));
        ViewGroup viewById0 = (ViewGroup) hasViews.findViewById(R.id.mainBookcaseTab);
        if (viewById0 != null) {
            tabs.add(viewById0);
        }
        ViewGroup viewById1 = (ViewGroup) hasViews.findViewById(R.id.mainBookstoreTab);
        if (viewById1 != null) {
            tabs.add(viewById1);
        }
        ViewGroup viewById2 = (ViewGroup) hasViews.findViewById(R.id.mainPersonalTab);
        if (viewById2 != null) {
            tabs.add(viewById2);
        }
        if (backContainer != null) {
            backContainer.setOnClickListener(new MainClickListener(this));
        }
        // init runs last, after every field above is assigned.
        init();
    }

    @Override
    public void showToast(final String text) {
        // Posting to the main looper lets callers on any thread show a toast.
        handler_.post(new MainToastRunnable(this, text));
    }

    // Lets the posted runnable reach the base implementation of showToast.
    static void callSuperShowToast(MainActivity_ activity, String text) {
        activity.superShowToast(text);
    }

    /**
     * Calls the base class's showToast directly; going through this.showToast would post again
     * instead of showing anything.
     */
    private void superShowToast(String text) {
        super.showToast(text);
    }

    public static class MainActivityBuilder extends ActivityIntentBuilder<MainActivityBuilder> {

        private Fragment fragment_;

        public MainActivityBuilder(Context context) {
            super(context, MainActivity_.class);
        }

        public MainActivityBuilder(Fragment fragment) {
            super(fragment.getActivity(), MainActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // When started from a fragment, the fragment starts the activity itself so the result
            // returns to that fragment.
            if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    // An Activity context passes lastOptions and receives the result; other
                    // contexts cannot get a result, so they use a plain start and drop
                    // requestCode.
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
        }

    }

}
