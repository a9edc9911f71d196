/*
 * Sets up ByListActivity around the Android lifecycle: onCreate registers this object with its own
 * notifier and reads the mBaoyueEntity extra, and only then sets the layout, whose setContentView
 * override fires onViewChanged to bind views and click listeners before initViews runs. The nested
 * intent builder writes that same extra key and starts this class. showToast is rerouted through a
 * main-looper Handler and a runnable that comes back through callSuperShowToast to the inherited
 * toast, and setIntent reads the extra again for a newer intent.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.citic.daburead.R;
import com.elsavio.dabu.bean.BaoyueResponse;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Written for this project after ZtListActivity_: does the injection for ByListActivity (the
 * mBaoyueEntity extra, views, clicks). Launch this class, not the parent.
 */
public final class ByListActivity_
    extends ByListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle key shared by injectExtras_ and the builder's mBaoyueEntity method; both sides use
     * this constant, so the value arrives under the same name.
     */
    public final static String EXTRA_BAOYUE_ENTITY = "mBaoyueEntity";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    // Lets the posted runnable reach the inherited toast implementation.
    static void callSuperShowToast(ByListActivity_ activity, String message) {
        activity.superShowToast(message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier as the static current one, so the registration inside
        // init_ lands here rather than on whatever notifier was active.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier so later registrations by other objects are not captured
        // by this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fires onViewChanged, which calls initViews, so the extra is injected above first.
        setContentView(R.layout.activity_zt_list);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the layout is attached, so every setContentView call binds
        // the views again and reruns initViews.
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

    public static ByListActivityIntentBuilder intent(Context context) {
        return new ByListActivityIntentBuilder(context);
    }

    public static ByListActivityIntentBuilder intent(Fragment fragment) {
        return new ByListActivityIntentBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById yields null for an id the layout lacks, so a missing view leaves its field
        // null; only the casts would throw, for a view of another type.
        titleView = ((TextView) hasViews.findViewById(R.id.bs_topbar_title_tv));
        searchIcon = ((ImageView) hasViews.findViewById(R.id.bs_topbar_search_iv));
        backContainer = hasViews.findViewById(R.id.bs_topbar_back_container);
        backIcon = ((ImageView) hasViews.findViewById(R.id.bs_topbar_back_iv));
        moreButton = ((TextView) hasViews.findViewById(R.id.bs_topbar_more_btn));
        topBar = hasViews.findViewById(R.id.bs_topbar);
        moreIcon = ((ImageView) hasViews.findViewById(R.id.bs_topbar_more_iv));
        loadFail = hasViews.findViewById(R.id.loadFail);
        loadingBar = hasViews.findViewById(R.id.loadingBar);
        listView = ((ListView) hasViews.findViewById(R.id.mListView));
        // Listeners are attached only to views that exist, so a layout without a back container,
        // reload button or list skips them silently.
        if (backContainer != null) {
            backContainer.setOnClickListener(new ByListViewClickListener(this));
        }
        {
            View view = hasViews.findViewById(R.id.reloadBtn);
            if (view != null) {
                view.setOnClickListener(new ByListRefreshClickListener(this));
            }
        }
        if (listView != null) {
            listView.setOnItemClickListener(new ByListItemClickListener(this));
        }
        // Runs last, after every field and listener is set, so initViews sees each view as bound
        // or null.
        initViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(EXTRA_BAOYUE_ENTITY)) {
                // Without the key the field keeps its previous value, null on first creation; a
                // stored value of another class fails this cast with ClassCastException.
                mBaoyueEntity = ((BaoyueResponse.BaoyueEntity) extras_.getSerializable(EXTRA_BAOYUE_ENTITY));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // The entity is read again for the new intent, but views are not bound again and initViews
        // is not called here.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void showToast(final String message) {
        // Posting to the main looper lets showToast be called from any thread.
        handler_.post(new ByListTextRunnable(this, message));
    }

    /**
     * Collects extras on an Intent aimed at ByListActivity_; the start methods and extra storage
     * come from ActivityIntentBuilder, with startForResult overridden to route through a fragment
     * when one was given.
     */
    public static class ByListActivityIntentBuilder
        extends ActivityIntentBuilder<ByListActivityIntentBuilder>
    {

        private Fragment fragment;

        public ByListActivityIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), ByListActivity_.class);
            this.fragment = fragment;
        }

        public ByListActivityIntentBuilder(Context context) {
            super(context, ByListActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // A fragment, when present, starts the activity itself, so the result returns to that
            // fragment's onActivityResult.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // Any other Context starts the activity plainly, so requestCode is dropped and
                    // no result comes back.
                    context.startActivity(intent);
                }
            }
        }

        public ByListActivityIntentBuilder mBaoyueEntity(BaoyueResponse.BaoyueEntity mBaoyueEntity) {
            return super.extra(EXTRA_BAOYUE_ENTITY, mBaoyueEntity);
        }

    }

    /**
     * Calls the inherited showToast directly, not the posting override.
     */
    private void superShowToast(String message) {
        super.showToast(message);
    }

}
