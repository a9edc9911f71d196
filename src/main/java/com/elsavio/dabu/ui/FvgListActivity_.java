/*
 * Extends FvgListActivity to bind its views and handle startup. onCreate registers this activity
 * on a private OnViewChangedNotifier and then sets bs_list. Each setContentView call fires
 * onViewChanged, which looks up the top bar, the pull-to-refresh list and the loading and error
 * views, attaches click listeners and finally calls initViews. showToast is routed through a
 * main-looper Handler. The nested builder starts this activity from a Context or a support
 * Fragment.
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

public final class FvgListActivity_ extends FvgListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * This notifier belongs to this instance only. It holds the listener registered in init_ and
     * fires after each content-view change, so view lookups run against the layout just set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_;

    public FvgListActivity_() {
        // Bound to the main looper, so toasts posted through it run on the UI thread whichever
        // thread calls showToast.
        handler_ = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped for this instance's own while init_ runs, so
        // registerOnViewChangedListener lands here and not on another component's notifier. The
        // previous one is restored right after super.onCreate, so registrations made elsewhere are
        // unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call still reaches onViewChanged after the restore, because the overridden
        // setContentView notifies the instance field directly.
        setContentView(R.layout.bs_list);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification comes only after the parent has installed the layout, so findViewById
        // inside onViewChanged sees the new views. The two overloads below work the same way.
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

    public static FvgListActivity_.FvgListIntentBuilder_ intent(Context context) {
        return new FvgListActivity_.FvgListIntentBuilder_(context);
    }

    public static FvgListActivity_.FvgListIntentBuilder_ intent(Fragment supportFragment) {
        return new FvgListActivity_.FvgListIntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the framework does not dispatch onBackPressed, so a first,
        // non-repeated back press is forwarded here. The key event still goes on to the parent.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any lookup returns null if the layout lacks that id. The fields are assigned either way,
        // and listeners below are attached only to views that were found.
        backContainer = hasViews.findViewById(R.id.bs_topbar_back_container);
        moreButton = ((TextView) hasViews.findViewById(R.id.bs_topbar_more_btn));
        titleView = ((TextView) hasViews.findViewById(R.id.bs_topbar_title_tv));
        searchIcon = ((ImageView) hasViews.findViewById(R.id.bs_topbar_search_iv));
        moreIcon = ((ImageView) hasViews.findViewById(R.id.bs_topbar_more_iv));
        backIcon = ((ImageView) hasViews.findViewById(R.id.bs_topbar_back_iv));
        topBar = hasViews.findViewById(R.id.bs_topbar);
        listView = ((PullToRefreshListView) hasViews.findViewById(R.id.mListView));
        loadingView = hasViews.findViewById(R.id.loadingBar);
        errorView = hasViews.findViewById(R.id.loadFail);
        if (backContainer != null) {
            backContainer.setOnClickListener(new FvgListClickListener(this));
        }
        View view_reloadBtn = hasViews.findViewById(R.id.reloadBtn);
        if (view_reloadBtn!= null) {
            view_reloadBtn.setOnClickListener(new FvgListRefreshClickListener(this));
        }
        if (listView != null) {
            listView.setOnItemClickListener(new FvgListItemClickListener(this));
        }
        // Runs last, so initViews can rely on every field above already being bound.
        initViews();
    }

    // Shows the toast on the main thread
    @Override
    public void showToast(final String toastText) {
        handler_.post(new FvgListToastRunnable(this, toastText));
    }

    // Lets the posted runnable reach the base implementation of showToast.
    static void callSuperShowToast(FvgListActivity_ activity, String toastText) {
        activity.superShowToast(toastText);
    }

    private void superShowToast(String toastText) {
        super.showToast(toastText);
    }

    @SuppressWarnings("unchecked")
    public static class FvgListIntentBuilder_
        extends ActivityIntentBuilder<FvgListActivity_.FvgListIntentBuilder_>
    {

        private Fragment fragment_;

        public FvgListIntentBuilder_(Context context) {
            super(context, FvgListActivity_.class);
        }

        public FvgListIntentBuilder_(Fragment supportFragment) {
            super(supportFragment.getActivity(), FvgListActivity_.class);
            fragment_ = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A builder made from a fragment sends the result to that fragment. Otherwise an
            // Activity context starts for a result with any stored options. Any other Context can
            // only start the activity, so requestCode is dropped and no result returns.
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
