/*
 * Subclass of ZtListActivity that does the wiring its annotations ask for: it reads the Special
 * extra, binds the views and click handlers, runs init once the views exist, and routes showToast
 * through a main-thread handler. onCreate registers with the activity's own view-change notifier
 * and injects extras; setContentView then fires that notifier, which runs onViewChanged. The
 * nested intent builder passes the Special under the key that injectExtras_ reads.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.citic.daburead.R;
import com.elsavio.dabu.bean.SpecialResponse;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ZtListActivity_
    extends ZtListActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    // Lets the posted runnable reach the inherited toast implementation.
    static void callSuperShowToast(ZtListActivity_ activity, String message) {
        activity.superShowToast(message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this activity's notifier before init_ makes the registration there attach to
        // it; the previous notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last triggers onViewChanged, so the extras are already injected when
        // init runs.
        setContentView(R.layout.activity_zt_list);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies after the layout is set, so any later call rebinds
        // the views and runs init again, rebuilding the adapter and sending another request.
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

    public static ZtListActivityIntentBuilder intentBuilder(Context context) {
        return new ZtListActivityIntentBuilder(context);
    }

    public static ZtListActivityIntentBuilder intentBuilder(Fragment fragment) {
        return new ZtListActivityIntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onBackPressed is called here only on API levels below 5 and only for a first,
        // non-repeated back press; the event always goes on to super.onKeyDown.
        if (((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These top-bar fields are inherited; each lookup may return null if the layout lacks that
        // id.
        titleView = ((TextView) hasViews.findViewById(R.id.bs_topbar_title_tv));
        searchIcon = ((ImageView) hasViews.findViewById(R.id.bs_topbar_search_iv));
        backContainer = hasViews.findViewById(R.id.bs_topbar_back_container);
        backIcon = ((ImageView) hasViews.findViewById(R.id.bs_topbar_back_iv));
        moreButton = ((TextView) hasViews.findViewById(R.id.bs_topbar_more_btn));
        topBar = hasViews.findViewById(R.id.bs_topbar);
        moreIcon = ((ImageView) hasViews.findViewById(R.id.bs_topbar_more_iv));
        loadFailView = hasViews.findViewById(R.id.loadFail);
        loadingBar = hasViews.findViewById(R.id.loadingBar);
        listView = ((ListView)(hasViews.findViewById(R.id.mListView)));
        // Handlers are attached only to views that were found, so a missing id is skipped instead
        // of failing.
        if (backContainer!= null) {
            backContainer.setOnClickListener(new ZtListClickListener(this));
        }
        {
            View view = hasViews.findViewById(R.id.reloadBtn);
            if (view!= null) {
                view.setOnClickListener(new ZtListRefreshListener(this));
            }
        }
        if (listView!= null) {
            listView.setOnItemClickListener(new ZtListItemClickListener(this));
        }
        // Called last so that init sees every bound view.
        init();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_SPECIAL)) {
                special = ((SpecialResponse.Special) extras_.getSerializable(EXTRA_SPECIAL));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading the extras makes a replacement intent's Special take effect; an intent
        // without the key keeps the old value.
        injectExtras_();
    }

    @Override
    public void showToast(final String message) {
        // Posting to the main-looper handler lets callers on any thread ask for a toast; the
        // runnable then runs on the main thread.
        handler_.post(new ZtListToastRunnable(this, message));
    }

    /**
     * Shared key: setSpecial writes it and injectExtras_ reads it.
     */
    public final static String EXTRA_SPECIAL = "mSpecial";

    public static class ZtListActivityIntentBuilder
        extends ActivityIntentBuilder<ZtListActivityIntentBuilder>
    {

        private Fragment fragment;

        public ZtListActivityIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), ZtListActivity_.class);
            this.fragment = fragment;
        }

        public ZtListActivityIntentBuilder(Context context) {
            super(context, ZtListActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // Order of choice: a fragment receives the result; an Activity context starts for
            // result with any stored options; any other context starts the activity plainly and
            // drops the request code.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
        }

        public ZtListActivityIntentBuilder setSpecial(SpecialResponse.Special special) {
            return super.extra(EXTRA_SPECIAL, special);
        }

    }

    /**
     * Reaches the inherited showToast directly; calling showToast on this object instead would
     * post another runnable rather than show the message.
     */
    private void superShowToast(String message) {
        super.showToast(message);
    }

}
