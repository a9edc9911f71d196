/*
 * Extends LoginActivity to bind its views and handle startup. onCreate registers this activity on
 * a private OnViewChangedNotifier and sets activity_login. That fires onViewChanged, which binds
 * the top bar, both inputs, the auto-login checkbox and the login button, attaches the back,
 * login, forgot-password and register listeners, and then calls initViews. showToast is posted to
 * a main-looper Handler, so the login callback may call it from any thread. The nested builder
 * starts the screen from a Context or a support Fragment.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.citic.daburead.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginActivity_ extends LoginActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listener registered in init_ and is fired by every setContentView overload
     * below.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_;

    public LoginActivity_() {
        // Uses the main looper, so toasts from the login result reach the UI thread even when the
        // callback runs elsewhere.
        handler_ = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier points at this instance's notifier only while init_ and
        // super.onCreate run, so the registration lands here. The previous notifier is put back
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Installing the layout triggers onViewChanged. That means initViews runs only after the
        // inputs and checkbox it reads are bound.
        setContentView(R.layout.activity_login);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after the parent installs the layout, so the lookups in onViewChanged see the
        // login views.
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

    public static LoginActivity_.LoginIntentBuilder_ intent(Context context) {
        return new LoginActivity_.LoginIntentBuilder_(context);
    }

    public static LoginActivity_.LoginIntentBuilder_ intent(Fragment supportFragment) {
        return new LoginActivity_.LoginIntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On API levels below 5 a first back press, not a repeat, calls onBackPressed. The event
        // still reaches the parent.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field gets whatever the lookup returns, which is null for an id absent from the
        // layout. initViews reads userNameInput and autoLoginCheck without checking, so the layout
        // must contain them.
        backIcon = ((ImageView) hasViews.findViewById(R.id.bs_topbar_back_iv));
        moreButton = ((TextView) hasViews.findViewById(R.id.bs_topbar_more_btn));
        titleView = ((TextView) hasViews.findViewById(R.id.bs_topbar_title_tv));
        topBar = hasViews.findViewById(R.id.bs_topbar);
        searchIcon = ((ImageView) hasViews.findViewById(R.id.bs_topbar_search_iv));
        backContainer = hasViews.findViewById(R.id.bs_topbar_back_container);
        moreIcon = ((ImageView) hasViews.findViewById(R.id.bs_topbar_more_iv));
        passwordInput = ((EditText) hasViews.findViewById(R.id.pwdEt));
        loginButton = ((Button) hasViews.findViewById(R.id.loginBtn));
        autoLoginCheck = ((CheckBox) hasViews.findViewById(R.id.autoLoginRb));
        userNameInput = ((EditText) hasViews.findViewById(R.id.uNameEt));
        if (backContainer != null) {
            backContainer.setOnClickListener(new LoginClickListener(this));
        }
        // Without a loginBtn view there is no way to trigger onLoginClicked from this screen.
        if (loginButton != null) {
            loginButton.setOnClickListener(new LoginSubmitClickListener(this));
        }
        // The forgot-password and register views are looked up only to attach listeners and are
        // not kept.
        View view_forgetPwdTv = hasViews.findViewById(R.id.forgetPwdTv);
        if (view_forgetPwdTv != null) {
            view_forgetPwdTv.setOnClickListener(new LoginForgotClickListener(this));
        }
        View view_registerTv = hasViews.findViewById(R.id.registerTv);
        if (view_registerTv != null) {
            view_registerTv.setOnClickListener(new LoginRegisterClickListener(this));
        }
        // Runs last, after every field and listener above is in place.
        initViews();
    }

    // Shows the toast on the main thread
    @Override
    public void showToast(final String toastText) {
        handler_.post(new LoginToastRunnable(this, toastText));
    }

    // Lets the posted runnable reach the base implementation of showToast.
    static void callSuperShowToast(LoginActivity_ activity, String toastText) {
        activity.superShowToast(toastText);
    }

    private void superShowToast(String toastText) {
        super.showToast(toastText);
    }

    @SuppressWarnings("unchecked")
    public static class LoginIntentBuilder_
        extends ActivityIntentBuilder<LoginActivity_.LoginIntentBuilder_>
    {

        private Fragment fragment_;

        public LoginIntentBuilder_(Context context) {
            super(context, LoginActivity_.class);
        }

        public LoginIntentBuilder_(Fragment supportFragment) {
            super(supportFragment.getActivity(), LoginActivity_.class);
            fragment_ = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A fragment-built builder returns the result to that fragment. An Activity context
            // starts for a result with any stored options. Any other Context just starts the
            // screen, so no result comes back and requestCode is unused.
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
