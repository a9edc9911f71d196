/*
 * Subclass of UserRegisterActivity that binds its views and click listeners and runs its toasts on
 * the main thread. onCreate makes this activity's notifier current while the base onCreate runs,
 * then sets the activity_user_register layout. Each setContentView overload fires the notifier,
 * which calls onViewChanged. That method looks up the views, fills both the inherited top-bar
 * fields and this class's alias fields for them, attaches the listeners and ends with afterViews.
 * The nested builder makes the intent that starts this activity and carries no extras.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.citic.daburead.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserRegisterActivity_
    extends UserRegisterActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this activity as listener after init_ and is fired by every setContentView overload.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Main-looper handler, so showToast can be called from any thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this notifier around init_ and the base onCreate makes the registration land
        // on this instance. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // View fields stay null until this line, because setting the layout is what triggers the
        // binding.
        setContentView(R.layout.activity_user_register);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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

    public static UserRegisterActivity_.UserRegisterActivityBuilder newIntent(Context context) {
        return new UserRegisterActivity_.UserRegisterActivityBuilder(context);
    }

    public static UserRegisterActivity_.UserRegisterActivityBuilder newIntent(Fragment fragment) {
        return new UserRegisterActivity_.UserRegisterActivityBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the back key is routed to onBackPressed here, on the first press only.
        // The event still goes on to the base handler.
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
        topBar = hasViews.findViewById(R.id.bs_topbar);
        moreButton = ((TextView) hasViews.findViewById(R.id.bs_topbar_more_btn));
        searchIcon = ((ImageView) hasViews.findViewById(R.id.bs_topbar_search_iv));
        titleView = ((TextView) hasViews.findViewById(R.id.bs_topbar_title_tv));
        backIcon = ((ImageView) hasViews.findViewById(R.id.bs_topbar_back_iv));
        backContainer = hasViews.findViewById(R.id.bs_topbar_back_container);
        moreIcon = ((ImageView) hasViews.findViewById(R.id.bs_topbar_more_iv));
        mobileInput = ((EditText) hasViews.findViewById(R.id.mobileEt));
        codeInput = ((EditText) hasViews.findViewById(R.id.codeEt));
        registerButton = ((Button) hasViews.findViewById(R.id.registerBtn));
        // The alias fields point at the same view objects as the inherited ones, so a change
        // through either name affects the one widget. The LinearLayout and RelativeLayout casts
        // assume those are the layout's types.
        moreIcon2 = moreIcon;
        getCodeButton = ((Button) hasViews.findViewById(R.id.getCodeBtn));
        backContainer2 = ((LinearLayout) backContainer);
        backIcon2 = backIcon;
        titleText = titleView;
        topBar2 = ((RelativeLayout) topBar);
        searchIcon2 = searchIcon;
        moreButton2 = moreButton;
        passwordInput = ((EditText) hasViews.findViewById(R.id.pwdEt));
        confirmPasswordInput = ((EditText) hasViews.findViewById(R.id.pwdReEt));
        {
            // Each listener is set only when its view exists in the layout.
            if (backContainer != null) {
                backContainer.setOnClickListener(new UserRegisterClickListener(this));
            }
        }
        {
            if (getCodeButton != null) {
                getCodeButton.setOnClickListener(new UserRegisterGetCodeListener(this));
            }
        }
        {
            if (registerButton != null) {
                registerButton.setOnClickListener(new UserRegisterSubmitListener(this));
            }
        }
        // Runs after every field above has been assigned.
        afterViews();
    }

    @Override
    public void showToast(final String _text) {
        // The post defers the base toast to the main thread, after the current message, even when
        // the call is already on that thread.
        handler_.post(new UserRegisterToastRunnable(this, _text));
    }

    // Lets the posted runnable reach the base implementation of showToast.
    static void callSuperShowToast(UserRegisterActivity_ activity, String text) {
        activity.superShowToast(text);
    }

    /**
     * Private wrapper so the static bridge can invoke super.showToast, which Java allows only from
     * inside this class. Calling showToast instead would post again without end.
     */
    private void superShowToast(String text) {
        super.showToast(text);
    }

    public static class UserRegisterActivityBuilder
        extends ActivityIntentBuilder<UserRegisterActivity_.UserRegisterActivityBuilder>
    {

        private Fragment fragment_;

        public UserRegisterActivityBuilder(Context context) {
            super(context, UserRegisterActivity_.class);
        }

        public UserRegisterActivityBuilder(Fragment fragment) {
            // Uses the fragment's activity as context, so the fragment must be attached. The
            // fragment is kept so that it receives results.
            super(fragment.getActivity(), UserRegisterActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A fragment receives the result itself, and an Activity context goes through
            // ActivityCompat with the stored options. Any other context starts plainly, dropping
            // requestCode, so no result returns.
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

    }

}
