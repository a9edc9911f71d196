/*
 * Shared base for the app's activities, built on IBaseActivity, with AndroidAnnotations binding
 * the top bar views and the back click. onStart registers one local broadcast receiver for the
 * actions gathered through addAction and sets DBApplication.isInitialized. onStop unregisters that
 * receiver and clears the flag. onResume and onPause report page start and end to MobclickAgent
 * under the class's simple name. Broadcasts come back through ActionReceiver to onActionReceived,
 * and titles are written through TitleUpdater and TitleSetter.
 */
package com.elsavio.dabu.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.citic.daburead.R;
import com.elsavio.dabu.DBApplication;
import com.elsavio.dabu.util.CommonUtils;
import com.elsavio.dabu.util.ToastUtils;
import com.elsavio.ibase.IBaseActivity;
import com.elsavio.ibase.util.ViewUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity
public abstract class BaseActivity extends IBaseActivity {
    /**
     * One receiver per activity, created with the instance, so the object registered in onStart is
     * the same one unregistered in onStop.
     */
    private BroadcastReceiver actionReceiver = new ActionReceiver(this);

    @ViewById(R.id.bs_topbar_back_container)
    protected View backContainer;

    @ViewById(R.id.bs_topbar_back_iv)
    protected ImageView backIcon;

    @ViewById(R.id.bs_topbar_more_iv)
    protected ImageView moreIcon;

    @ViewById(R.id.bs_topbar_more_btn)
    public TextView moreButton;

    @ViewById(R.id.bs_topbar_search_iv)
    protected ImageView searchIcon;
    /**
     * The last TitleUpdater posted by showTitle, kept so a newer call can cancel it before it
     * runs.
     */
    private Runnable pendingTitle;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Actions are read only in onStart, so one added later takes effect at the next onStart; the
     * list is never cleared.
     */
    private List<String> pendingActions = new ArrayList<>();

    @Click({R.id.bs_topbar_back_container})
    public void onBackClicked(View view) {
        closeKeyBoard();
        finish();
    }

    @ViewById(R.id.bs_topbar)
    protected View topBar;

    @ViewById(R.id.bs_topbar_title_tv)
    protected TextView titleView;

    @Override
    protected boolean containFinishReceiver() {
        return false;
    }

    @Override
    protected String configSpName() {
        return "user_config";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The filter is rebuilt from pendingActions on every start; with no actions added, the
        // receiver matches no broadcasts.
        IntentFilter intentFilter = new IntentFilter();
        for (int i = 0; i < this.pendingActions.size(); i++) {
            intentFilter.addAction(this.pendingActions.get(i));
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(this.actionReceiver, intentFilter);
        DBApplication.isInitialized = true;
    }

    protected void addAction(String action) {
        this.pendingActions.add(action);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        // Unregistering here mirrors the registration in onStart, so each start registers afresh
        // without doubling up.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.actionReceiver);
        super.onStop();
        DBApplication.isInitialized = false;
    }

    @Override
    protected boolean useTint() {
        return false;
    }

    /**
     * Hook called by ActionReceiver for each local broadcast matching a registered action; it does
     * nothing here, so subclasses override it to react.
     */
    protected void onActionReceived(Context context, Intent intent) {
    }

    // Posts the title change through the view's handler when attached, otherwise sets it directly.
    public void showTitle(String title) {
        if (this.titleView != null) {
            if (this.titleView.getHandler() != null) {
                // Cancelling the earlier updater means rapid calls keep only the last title:
                // titles A then B sent 30 ms apart show only B.
                if (this.pendingTitle != null) {
                    this.titleView.removeCallbacks(this.pendingTitle);
                }
                this.pendingTitle = new TitleUpdater(this, title);
                // getHandler is non-null only while the view is attached; after 100 ms
                // TitleUpdater runs and moves the write onto the UI thread.
                this.titleView.getHandler().postDelayed(this.pendingTitle, 100L);
                return;
            }
            // When the view is detached, the text is written at once with no delay.
            CommonUtils.setTextSafely(this.titleView, title);
        }
    }

    protected void setMoreText(String text) {
        if (this.moreButton != null) {
            this.moreButton.setText(text);
        }
    }

    protected void onTitleBarInt(int control) {
    }

    protected void setTopBarGone(boolean gone) {
        ViewUtils.gone(this.topBar, gone);
    }

    protected void setBackIconGone(boolean gone) {
        ViewUtils.gone(this.backContainer, gone);
    }

    protected void setMoreIconGone(boolean gone) {
        ViewUtils.gone(this.moreIcon, gone);
    }

    protected void setSearchIconGone(boolean gone) {
        ViewUtils.gone(this.searchIcon, gone);
    }

    protected void setMoreButtonGone(boolean gone) {
        ViewUtils.gone(this.moreButton, gone);
    }

    @UiThread
    public void showToast(String msg) {
        ToastUtils.showToast(this, msg);
    }

    // Shows a result message to the user, as a toast through showToast.
    public void showMessage(String msg) {
        showToast(msg);
    }

    protected void styleMoreButton() {
        // No null check, unlike setMoreText: moreButton must be bound. Gives white text, a 50dp
        // minimum width, a transparent background and right, vertically centred gravity.
        this.moreButton.setTextColor(Color.WHITE);
        this.moreButton.setMinWidth(CommonUtils.dpToPx(this, 50));
        this.moreButton.setBackgroundColor(Color.TRANSPARENT);
        this.moreButton.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
    }
}
