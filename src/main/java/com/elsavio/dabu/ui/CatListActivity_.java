/*
 * Sets up CatListActivity for the Android lifecycle: onCreate swaps in its own notifier, registers
 * itself and reads the mode, title and cindex extras, then sets bs_list so the setContentView
 * override triggers onViewChanged to bind views and listeners and call init. load is overridden to
 * post a CatListLoadRunnable to a main-looper Handler, which comes back through callSuperLoad to
 * the inherited request code. A nested builder writes the three extras under the same keys and
 * starts this class.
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
import android.widget.TextView;

import com.citic.daburead.R;
import com.elsavio.dabu.views.ptrf.PullToRefreshListView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Written for this project after ZtListActivity_: does the injection for CatListActivity (the
 * mode, title and cindex extras, views, clicks) and runs load on the main thread. Launch this
 * class, not the parent.
 */
public final class CatListActivity_
    extends CatListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Keys shared by injectExtras_ and the builder's mode, title and cindex methods.
     */
    public final static String EXTRA_MODE = "mode";
    public final static String EXTRA_TITLE = "title";
    public final static String EXTRA_CINDEX = "cindex";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    // Lets the posted runnable reach the inherited load.
    static void callSuperLoad(CatListActivity_ activity, String url) {
        activity.superLoad(url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one while init_ registers, so onViewChanged
        // calls reach this instance.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the earlier notifier back so registrations elsewhere are unaffected.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fires onViewChanged, which calls init, so the extras are injected above first.
        setContentView(R.layout.bs_list);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three overloads notify after attaching the layout, so each call binds the views
        // again and reruns init along with its load.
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

    public static CatListActivityIntentBuilder intent(Context context) {
        return new CatListActivityIntentBuilder(context);
    }

    public static CatListActivityIntentBuilder intent(Fragment fragment) {
        return new CatListActivityIntentBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.findViewById(R.id.bs_topbar_title_tv));
        searchIcon = ((ImageView) hasViews.findViewById(R.id.bs_topbar_search_iv));
        backContainer = hasViews.findViewById(R.id.bs_topbar_back_container);
        backIcon = ((ImageView) hasViews.findViewById(R.id.bs_topbar_back_iv));
        moreButton = ((TextView) hasViews.findViewById(R.id.bs_topbar_more_btn));
        topBar = hasViews.findViewById(R.id.bs_topbar);
        moreIcon = ((ImageView) hasViews.findViewById(R.id.bs_topbar_more_iv));
        // Ids need not match field names: loadFailView comes from loadFail and listView from
        // mListView.
        loadFailView = hasViews.findViewById(R.id.loadFail);
        loadingBar = hasViews.findViewById(R.id.loadingBar);
        listView = ((PullToRefreshListView) hasViews.findViewById(R.id.mListView));
        if (backContainer != null) {
            backContainer.setOnClickListener(new CatListClickListener(this));
        }
        {
            View view = hasViews.findViewById(R.id.reloadBtn);
            if (view != null) {
                view.setOnClickListener(new CatListActionClickListener(this));
            }
        }
        if (listView != null) {
            listView.setOnItemClickListener(new CatListItemClickListener(this));
        }
        // init runs only after every view field is set; its load call dispatches to the override
        // below, so the first request starts on a later main-loop turn, after onCreate returns.
        init();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // A missing key leaves mode at 0, which pageUrl treats as the category list; getInt on
            // a value of another type yields 0 as well.
            if (extras_.containsKey(EXTRA_MODE)) {
                mode = extras_.getInt(EXTRA_MODE);
            }
            if (extras_.containsKey(EXTRA_TITLE)) {
                title = extras_.getString(EXTRA_TITLE);
            }
            // title and cindex stay null when absent; a null cindex in mode 2 fails Long.parseLong
            // in pageUrl.
            if (extras_.containsKey(EXTRA_CINDEX)) {
                cindex = extras_.getString(EXTRA_CINDEX);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Extras are refreshed for a newer intent, but pageNum, books and the list are not reset
        // and no load starts here.
        injectExtras_();
    }

    /**
     * Overrides the parent's load, so every load call from the parent, including those from init
     * and onLastItemVisible, is deferred through handler_ rather than run inline.
     */
    @Override
    void load(final String url) {
        // Posting to the main looper lets load be called from any thread.
        handler_.post(new CatListLoadRunnable(this, url));
    }

    /**
     * Builds an Intent aimed at CatListActivity_; starting and extra storage come from
     * ActivityIntentBuilder, with startForResult overridden for fragments.
     */
    public static class CatListActivityIntentBuilder
        extends ActivityIntentBuilder<CatListActivityIntentBuilder>
    {

        private Fragment fragment;

        public CatListActivityIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), CatListActivity_.class);
            this.fragment = fragment;
        }

        public CatListActivityIntentBuilder(Context context) {
            super(context, CatListActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // A fragment starts the activity itself, so the result is delivered to that fragment.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A non-Activity context cannot receive results, so requestCode is dropped
                    // here.
                    context.startActivity(intent);
                }
            }
        }

        public CatListActivityIntentBuilder mode(int mode) {
            return super.extra(EXTRA_MODE, mode);
        }

        public CatListActivityIntentBuilder title(String title) {
            return super.extra(EXTRA_TITLE, title);
        }

        public CatListActivityIntentBuilder cindex(String cindex) {
            return super.extra(EXTRA_CINDEX, cindex);
        }

    }

    /**
     * Calls the inherited load directly, not the posting override.
     */
    private void superLoad(String url) {
        super.load(url);
    }

}
