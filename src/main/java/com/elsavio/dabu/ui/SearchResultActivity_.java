/*
 * Subclass of SearchResultActivity that binds its views, reads its search condition from the
 * intent, runs toasts on the main thread and offers a builder for starting it. onCreate first
 * reads the condition extra into keyword, then runs the base onCreate, then sets the bs_list
 * layout. Setting any content view fires the notifier, which calls onViewChanged. That method
 * looks up the top bar, loading, empty and list views, attaches the click listeners and finally
 * calls initViews. The nested builder assembles the intent, with the condition extra, that starts
 * this activity.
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
import android.widget.TextView;

import com.citic.daburead.R;
import com.elsavio.dabu.views.ptrf.PullToRefreshListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchResultActivity_
    extends SearchResultActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier. init_ registers this activity on it because onCreate makes it the
     * current notifier first, and each setContentView overload fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Handler on the main looper, used by showToast so toasts can be requested from any thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());
    /**
     * Intent extra key shared by the builder's setCondition and injectExtras_, which copies its
     * value into keyword.
     */
    public final static String EXTRA_CONDITION = "condition";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one while init_ and the base onCreate run, so
        // registerOnViewChangedListener attaches this activity to it. The previous notifier is put
        // back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged, so views are bound and initViews runs only
        // here, after the base onCreate has finished.
        setContentView(R.layout.bs_list);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    public static SearchResultActivity_.SearchResultActivityBuilder newIntent(Context context) {
        return new SearchResultActivity_.SearchResultActivityBuilder(context);
    }

    public static SearchResultActivity_.SearchResultActivityBuilder newIntent(Fragment fragment) {
        return new SearchResultActivity_.SearchResultActivityBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the platform does not call onBackPressed itself, so the back key is
        // routed to it here. The event still reaches the base onKeyDown either way.
        if (SdkVersionHelper.getSdkInt()< 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // A repeat count of 0 limits this to the first press, so holding the key does
                    // not call onBackPressed again on each auto-repeat.
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null when the current layout lacks that id. The casts assume the
        // matching widget types.
        moreButton = ((TextView) hasViews.findViewById(R.id.bs_topbar_more_btn));
        searchIcon = ((ImageView) hasViews.findViewById(R.id.bs_topbar_search_iv));
        backIcon = ((ImageView) hasViews.findViewById(R.id.bs_topbar_back_iv));
        topBar = hasViews.findViewById(R.id.bs_topbar);
        moreIcon = ((ImageView) hasViews.findViewById(R.id.bs_topbar_more_iv));
        backContainer = hasViews.findViewById(R.id.bs_topbar_back_container);
        titleView = ((TextView) hasViews.findViewById(R.id.bs_topbar_title_tv));
        progressView = hasViews.findViewById(R.id.loadingBar);
        emptyView = hasViews.findViewById(R.id.loadFail);
        listView = ((PullToRefreshListView) hasViews.findViewById(R.id.mListView));
        {
            // Listeners are attached only to views that were found, so a layout without the back
            // container, reload button or list leaves that action unbound.
            if (backContainer != null) {
                backContainer.setOnClickListener(new SearchResultClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.reloadBtn);
            if (view != null) {
                view.setOnClickListener(new SearchResultRetryListener(this));
            }
        }
        {
            if (listView != null) {
                listView.setOnItemClickListener(new SearchResultItemClickListener(this));
            }
        }
        // Called last so initViews sees every field bound above.
        initViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // keyword changes only when the key is present. An intent without it leaves whatever
            // value keyword already had.
            if (extras_.containsKey(EXTRA_CONDITION)) {
                keyword = extras_.getString(EXTRA_CONDITION);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads extras whenever the intent is replaced, so keyword follows the newest intent
        // that carries a condition.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void showToast(final String _text) {
        // Posting defers the base toast to the main thread. Even when called on the main thread,
        // it shows only after the current message finishes, not during this call.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                SearchResultActivity_.super.showToast(_text);
            }

        });
    }

    /**
     * Intent builder for this activity; the extras set through it are read back by injectExtras_.
     */
    public static class SearchResultActivityBuilder
        extends ActivityIntentBuilder<SearchResultActivity_.SearchResultActivityBuilder>
    {

        private Fragment fragment_;

        public SearchResultActivityBuilder(Context context) {
            super(context, SearchResultActivity_.class);
        }

        public SearchResultActivityBuilder(Fragment fragment) {
            // The fragment's activity serves as the context, so the fragment has to be attached
            // when the builder is made. The fragment is kept so that results go back to it.
            super(fragment.getActivity(), SearchResultActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A fragment receives the result itself, and an Activity context starts through
            // ActivityCompat with the builder's stored options. Any other context starts plainly,
            // so requestCode is dropped and no result comes back.
            if (fragment_ != null) {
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

        public SearchResultActivity_.SearchResultActivityBuilder setCondition(String condition) {
            // Stores the condition under EXTRA_CONDITION and returns this builder so that calls
            // can be chained.
            return super.extra(EXTRA_CONDITION, condition);
        }

    }

}
