/*
 * Subclass of WebActivity that reads the url and title extras, binds the top bar, loading bar and
 * WebView, and runs toasts on the main thread. onCreate reads the extras and makes this activity's
 * notifier current around the base onCreate, then sets the activity_web layout. Setting the layout
 * fires the notifier, which calls onViewChanged to bind the views and the back listener and then
 * calls afterViews, where the page loads. The nested builder sets the url and title extras on the
 * intent that starts this activity.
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
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.citic.daburead.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WebActivity_
    extends WebActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());
    /**
     * Keys shared by the builder setters and injectExtras.
     */
    public final static String EXTRA_URL = "url";
    public final static String EXTRA_TITLE = "title";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are read before the base onCreate, so url and title are set by the time
        // afterViews uses them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout binds the views and runs afterViews, so the page starts loading from
        // this call.
        setContentView(R.layout.activity_web);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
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

    public static WebActivity_.WebActivityBuilder newIntent(Context context) {
        return new WebActivity_.WebActivityBuilder(context);
    }

    public static WebActivity_.WebActivityBuilder newIntent(Fragment fragment) {
        return new WebActivity_.WebActivityBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the back key is routed to onBackPressed here, on the first press only.
        // The event still reaches the base handler.
        if (SdkVersionHelper.getSdkInt()< 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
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
        titleView = ((TextView) hasViews.findViewById(R.id.bs_topbar_title_tv));
        backIcon = ((ImageView) hasViews.findViewById(R.id.bs_topbar_back_iv));
        searchIcon = ((ImageView) hasViews.findViewById(R.id.bs_topbar_search_iv));
        backContainer = hasViews.findViewById(R.id.bs_topbar_back_container);
        topBar = hasViews.findViewById(R.id.bs_topbar);
        moreButton = ((TextView) hasViews.findViewById(R.id.bs_topbar_more_btn));
        moreIcon = ((ImageView) hasViews.findViewById(R.id.bs_topbar_more_iv));
        // loadingBar and webView must be bound before afterViews, which configures the WebView and
        // loads the url.
        loadingBar = hasViews.findViewById(R.id.loadingBar);
        webView = ((WebView) hasViews.findViewById(R.id.mWebView));
        {
            if (backContainer != null) {
                backContainer.setOnClickListener(new WebBackClickListener(this));
                backContainer.setOnClickListener(new WebHistoryBackClickListener(this));
            }
        }
        // Runs after every field above has been assigned.
        afterViews();
    }

    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_URL)) {
                // A missing key leaves the field unchanged, so with no extras both fields keep
                // their Java default of null on first creation.
                url = extras_.getString(EXTRA_URL);
            }
            if (extras_.containsKey(EXTRA_TITLE)) {
                title = extras_.getString(EXTRA_TITLE);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading on setIntent updates the fields only; the page already shown is not reloaded
        // here.
        super.setIntent(newIntent);
        injectExtras();
    }

    @Override
    public void showToast(final String _text) {
        // The post defers the base toast to the main thread, after the current message, even when
        // already on it.
        handler_.post(new WebToastRunnable(this, _text));
    }

    // Lets the posted runnable reach the base implementation of showToast.
    static void callSuperShowToast(WebActivity_ activity, String text) {
        activity.superShowToast(text);
    }

    /**
     * Private wrapper so the static bridge can invoke super.showToast, which Java permits only
     * inside this class. Calling showToast here would post again without end.
     */
    private void superShowToast(String text) {
        super.showToast(text);
    }

    public static class WebActivityBuilder
        extends ActivityIntentBuilder<WebActivity_.WebActivityBuilder>
    {

        private Fragment fragment_;

        public WebActivityBuilder(Context context) {
            super(context, WebActivity_.class);
        }

        public WebActivityBuilder(Fragment fragment) {
            // Uses the fragment's activity as context, so the fragment must be attached. The
            // fragment is kept so that it receives results.
            super(fragment.getActivity(), WebActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A fragment receives the result itself, and an Activity context goes through
            // ActivityCompat with the stored options. Any other context starts plainly, dropping
            // requestCode.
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

        public WebActivity_.WebActivityBuilder setUrl(String url) {
            // Stores the page address under EXTRA_URL; afterViews hands it to loadUrl unchanged.
            return super.extra(EXTRA_URL, url);
        }

        public WebActivity_.WebActivityBuilder setTitle(String title) {
            // Stores the initial title under EXTRA_TITLE; it shows until the page reports its own
            // title.
            return super.extra(EXTRA_TITLE, title);
        }

    }

}
