/*
 * Hosts the three main tabs (bookcase, bookstore and personal) as fragments declared in the
 * layout, showing one and hiding the others. Startup binds the fragments, labels each tab, hides
 * bookcase and personal, and clicks the bookstore tab; it then tries a login with saved
 * credentials and, unless an update download is running, an update check. Choosing the last tab
 * while logged out opens the login screen instead, and previousTab remembers where to return.
 * onActivityResult re-clicks that tab after a successful login, and a second back press within two
 * seconds exits.
 */
package com.elsavio.dabu.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.citic.daburead.R;
import com.elsavio.dabu.DBApplication;
import com.elsavio.dabu.action.LoginTask;
import com.elsavio.dabu.action.UpdateChecker;
import com.elsavio.dabu.action.UpdateDownloader;
import com.elsavio.dabu.bean.LoginMessageResponse;
import com.elsavio.dabu.ui.base.BaseActivity;
import com.elsavio.dabu.ui.base.BaseFragment;
import com.elsavio.dabu.util.CommonUtils;
import com.elsavio.ibase.task.core.OnRequestListener;
import com.elsavio.ibase.util.ViewFinder;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewsById;
import org.androidannotations.annotations.res.StringArrayRes;

@EActivity(R.layout.activity_main)
public class MainActivity extends BaseActivity {
    /**
     * Request code for the login screen started from selectTab; onActivityResult reacts only to
     * this code together with RESULT_OK.
     */
    public static final int REQUEST_CODE_LOGIN = 1;
    private static final long EXIT_INTERVAL_MS = 2000L;

    @ViewsById({R.id.mainBookcaseTab, R.id.mainBookstoreTab, R.id.mainPersonalTab})
    List<ViewGroup> tabs;
    @StringArrayRes(R.array.main_tab_labels)
    String[] tabLabels;

    /**
     * Icons by tab position, in the same order as tabs and tabLabels.
     */
    private int[] tabIcons = {R.drawable.main_tab_bookcase_selector,
            R.drawable.main_tab_bookstore_selector,
            R.drawable.main_tab_personal_selector};

    private BaseFragment[] fragments;
    private MainBookcaseFragment bookcaseFragment;
    private MainBookstoreFragment bookstoreFragment;
    private MainPersonalFragment personalFragment;
    /**
     * -1 means no tab is shown yet, so selectTab has nothing to hide.
     */
    private int currentTab = -1;
    /**
     * Tab to return to when the login screen is cancelled; while it is -1, restoreTab falls back
     * to the bookstore tab.
     */
    private int previousTab = -1;
    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private long lastBackPressTime;

    @AfterViews
    void init() {
        // Tabs and fragment fields are set up first, since a login result arriving later uses
        // personalFragment.
        setupTabs();
        autoLogin();
        if (!UpdateDownloader.downloading) {
            checkUpdate();
        }
    }

    private void checkUpdate() {
        UpdateChecker updater = new UpdateChecker(this);
        updater.checkForUpdate();
    }

    private void autoLogin() {
        final boolean checked = configSpGetBoolean("auto_login", false);
        final String name = configSpGetString("user_name", null);
        final String pwd = configSpGetString("user_pwd", null);
        // Auto login runs only when the flag is on and both the saved name and password are
        // non-empty; otherwise no request is made.
        if (checked && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(pwd)) {
            final OnRequestListener listener = MainLoginResultListener.of(this);
            final LoginTask loginTask = new LoginTask(listener, name, pwd);
            loginTask.execute();
        }
    }

    /**
     * Acts only if the activity is not finishing, the request succeeded and the response carries a
     * message whose codeAndInCodeSuceess check passes; it then stores the message globally,
     * refreshes the personal page and broadcasts the login change.
     */
    final void onLoginResult(int requestCode, boolean success, LoginMessageResponse res, String errorMsg) {
        if (!isFinishing() && success) {
            if (res != null) {
                if (res.getMessage() != null) {
                    if (res.codeAndInCodeSuceess()) {
                        DBApplication.loginMessage = res.getMessage();
                        personalFragment.refreshUserInfo();
                        CommonUtils.sendLocalBroadcastAction(this, LoginActivity.ACTION_LOGIN_CHANGED);
                    }
                }
            }
        }
    }

    private void setupTabs() {
        bindFragments();
        // The label array drives the loop, so it must not have more entries than tabs and
        // tabIcons, three each.
        for (int i = 0; i < tabLabels.length; i++) {
            setupTab(i, tabLabels[i], tabIcons[i]);
        }
        // 初始时先隐藏书架和个人页面
        getSupportFragmentManager()
                .beginTransaction()
                .hide(bookcaseFragment)
                .hide(personalFragment)
                .commit();

        // 默认选择书城
        tabs.get(1).performClick();
    }

    private void bindFragments() {
        bookcaseFragment = (MainBookcaseFragment) findFragment(R.id.mTabBookcaseFragment);
        bookstoreFragment = (MainBookstoreFragment) findFragment(R.id.mTabBookstoreFragment);
        personalFragment = (MainPersonalFragment) findFragment(R.id.mTabPersonalFragment);
        // Array order defines the tab indexes: 0 bookcase, 1 bookstore, 2 personal; selectTab
        // treats the last index as the tab that needs a login.
        fragments = new BaseFragment[]{bookcaseFragment, bookstoreFragment,
                personalFragment
        };
    }

    private Fragment findFragment(int id) {
        return getSupportFragmentManager().findFragmentById(id);
    }

    private void setupTab(int index, String tabLabel, int iconResId) {
        final ViewFinder tabVf = new ViewFinder(tabs.get(index));
        tabVf.setText(R.id.tabTitleTv, tabLabel);
        tabVf.imageView(R.id.tabIv).setImageResource(iconResId);

        tabs.get(index).setOnClickListener(MainTabClickListener.of(this, index));
    }

    void onTabClick(int index, View v) {
        selectTab(index);
    }

    void selectTab(int index) {
        // Tapping the shown tab again does nothing, so the bookcase reload and the score request
        // are not repeated.
        if (index == currentTab) return;
        // Example: with the bookstore shown (currentTab 1) and no login, tapping personal (2) sets
        // previousTab to 1, opens login and returns, so the visible tab does not change.
        if (index == fragments.length - 1) {
            if (!DBApplication.isLoggedIn()) {
                previousTab = currentTab;
                startActivityForResult(LoginActivity_.class, REQUEST_CODE_LOGIN);
                return;
            } else {
                personalFragment.requestScore();
            }
        }
        Fragment frag = fragments[index];
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab != -1) {
            tabs.get(currentTab).setSelected(false);
            transaction.hide(fragments[currentTab]);
        }
        tabs.get(index).setSelected(true);
        transaction.show(frag);
        // commitAllowingStateLoss lets the switch run even after the activity state has been
        // saved, as when it follows onActivityResult, where a plain commit would throw.
        transaction.commitAllowingStateLoss();
        // previousTab now holds the tab just left, for example 1 after moving from the bookstore
        // to the bookcase.
        previousTab = currentTab;
        currentTab = index;
        // 每次选择我的书架时重新加载
        if (index == 0) {
            bookcaseFragment.reloadBooks();
        }
    }

    /**
     * 取消切换到登陆页而需要还原tab
     */
    public void restoreTab() {
        // After a cancelled login, previousTab is the tab shown before the attempt; -1 means none
        // was shown yet, so the bookstore tab is used.
        if (previousTab != -1) {
            selectTab(previousTab);
        } else {
            selectDefaultTab();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_LOGIN && resultCode == RESULT_OK) {
            personalFragment.refreshUserInfo();
            // The click re-enters selectTab, which now passes the login check and shows the
            // personal page.
            tabs.get(fragments.length - 1).performClick();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    void selectDefaultTab() {
        selectTab(1);
    }

    @Override
    public void onBackPressed() {
        // Example: a press at t=10000 ms shows the hint; a press at 11500 ms (1500 ms later)
        // exits, while one at 12500 ms (2500 ms later) shows the hint again and restarts the
        // window.
        long now = System.currentTimeMillis();
        if (now - lastBackPressTime > EXIT_INTERVAL_MS) {
            showToast("再点击一次退出应用");
            lastBackPressTime = now;
        } else {
            super.onBackPressed();
        }
    }
}
