/*
 * Lists zones in a sorted ListView whose rows have buy and "more" buttons, and reloads the list
 * whenever the login state may have changed. loadBookList sends the logged-in user's id, token and
 * province index, or "0", "0" and 11 when logged out. onBookListLoaded takes the parsed outcome
 * and fills the adapter. Button clicks go through onBuyClick and onMoreClick, which send
 * logged-out users to login. A RESULT_OK from login or from the book list, a login broadcast, or
 * the reload button all call onDataReady, which requests the list again.
 */
package com.elsavio.dabu.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.citic.daburead.R;
import com.elsavio.dabu.DBApplication;
import com.elsavio.dabu.adapter.BookstoreByAdapter;
import com.elsavio.dabu.action.OrderManager;
import com.elsavio.dabu.action.WoResponseParser;
import com.elsavio.dabu.bean.BaoyueResponse;
import com.elsavio.dabu.config.ApiUrls;
import com.elsavio.dabu.ui.base.BaseActivity;
import com.elsavio.dabu.ui.base.BaseFragment;
import com.elsavio.dabu.util.CommonUtils;
import com.elsavio.dabu.util.LogUtil;
import com.elsavio.ibase.IBaseActivity;
import com.elsavio.ibase.task.AsyncHttpRequestBaseTask;
import com.elsavio.ibase.task.ParseHttpRequestTask;
import com.elsavio.ibase.task.core.OnRequestListener;
import com.elsavio.ibase.util.ViewUtils;

import java.util.Collections;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 包月专区
 */
@EFragment
public class BookstoreByFragment2 extends BaseFragment implements ReloadableFragment {

    /**
     * onActivityResult checks for these codes; a RESULT_OK under either code triggers a reload.
     */
    public static final int REQUEST_LOGIN = 1;
    public static final int REQUEST_BOOK_LIST = 2;

    /**
     * Calls super.getIActivity rather than getIActivity, because the override below calls this
     * method and would otherwise recurse without end. The host must be a BaseActivity, or the cast
     * throws ClassCastException.
     */
    public BaseActivity getBaseActivity() {
        return (BaseActivity) super.getIActivity();
    }

    @ViewById
    ListView listView;

    @ViewById
    View loadingBar;

    @ViewById
    View loadFailView;

    private BookstoreByAdapter adapter;

    /**
     * Passed to OrderManager on every submit and cancel; it is created once in initViews.
     */
    private ProgressDialog progressDialog;
    private ParseHttpRequestTask<BaoyueResponse> requestTask;

    private OrderManager orderHelper;


    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_bookstore_by2;
    }


    @AfterViews
    void initViews() {
        // The dialog and order helper are built before setupAdapter, so both exist before any row
        // button can be clicked.
        progressDialog = CommonUtils.createLoadingDialog(getActivity());
        orderHelper = new OrderManager(getBaseActivity());
        setupAdapter();
        loadBookList();
    }

    private void setupAdapter() {
        // Both listeners are built from this fragment. onBuyClick and onMoreClick expect the
        // clicked view's tag to be the row's BaoyueEntity.
        View.OnClickListener moreListener = BookstoreByFragment2MoreClickListener.create(this);
        View.OnClickListener buyListener = BookstoreByFragment2BuyClickListener.create(this);
        adapter = new BookstoreByAdapter(getBaseActivity(), imageLoader, buyListener, moreListener);
        listView.setAdapter(adapter);
    }

    /**
     * Views without a tag are ignored. The view must be a Button, because it is cast before it is
     * passed to handleOrder.
     */
    void onBuyClick(View v) {
        if (v.getTag() == null) {
            return;
        }
        if (!DBApplication.isLoggedIn()) {
            goToLogin();
        } else {
            BaoyueResponse.BaoyueEntity baoyueEntity = (BaoyueResponse.BaoyueEntity) v.getTag();
            handleOrder((Button) v, baoyueEntity);
        }
    }

    /**
     * Opens ByListActivity_ with the tagged zone as the extra "mBaoyueEntity", under
     * REQUEST_BOOK_LIST, so a RESULT_OK return reloads this list.
     */
    void onMoreClick(View v) {
        if (v.getTag() == null) {
            return;
        }
        if (!DBApplication.isLoggedIn()) {
            goToLogin();
        } else {
            startActivityForResult(ByListActivity_.class,
                    new String[]{"mBaoyueEntity"}
                    , new Object[]{v.getTag()}, REQUEST_BOOK_LIST);
        }
    }

    /**
     * There are three cases. If isordered is "1" and status is not 3, the order is cancelled. If
     * isordered is "1" and status is 3, nothing happens. Any other value, null included, submits
     * an order. Writing "1".equals avoids a NullPointerException when isordered is null.
     */
    private void handleOrder(Button buyButton, BaoyueResponse.BaoyueEntity entity) {
        if ("1".equals(entity.getIsordered())) {
            if (entity.getStatus() != 3) {
                orderHelper.cancelOrder(progressDialog, buyButton, entity);
            }
        } else {
            orderHelper.submitOrder(progressDialog, buyButton, entity);
        }
    }

    private void loadBookList() {
        OnRequestListener listener = BookstoreByFragment2ResultListener.create(this);
        // These defaults are sent when no user is logged in.
        String id = "0";
        String sessionToken = "0";
        if (DBApplication.isLoggedIn()) {
            loggedIn = true;
            id = DBApplication.loginMessage.getAccountinfo().getUserid();
            sessionToken = DBApplication.loginMessage.getToken();
        }
        String url = String.format(Locale.getDefault(), ApiUrls.specialZoneUrl , id, sessionToken);

        // A province index of 0 falls back to 11, whether it is 0 because the user is logged out
        // or because the account stores 0. An account storing 5 sends 5.
        int provIndex;
        if (DBApplication.isLoggedIn()) {
            provIndex = DBApplication.loginMessage.getAccountinfo().getProvindex();
        } else {
            provIndex = 0;
        }
        if (provIndex == 0) {
            provIndex = 11;
        }
        // 日志中不输出登录令牌
        LogUtil.logInfoDefault("by_list:" + String.format(Locale.getDefault(), ApiUrls.specialZoneUrl, id, "***"));
        requestTask = new ParseHttpRequestTask.Builder<BaoyueResponse>()
                .setUrl(url)
                .setParam("provindex", String.valueOf(provIndex))
                .setParser(new WoResponseParser<>(BaoyueResponse.class))
                .setRequestMethod(AsyncHttpRequestBaseTask.RequestMethod.GET)
                .setOnRequestListener(listener)
                .create();
        requestTask.execute();
    }


    /**
     * Returns early once the fragment is unusable or detached, so no view is touched after
     * teardown. On success with a non-null list, the list is sorted in place, handed to the
     * adapter and the failure view is hidden. requestTask is then cleared, so onDetach no longer
     * cancels a finished task. On failure, only the loading bar is hidden.
     */
    final void onBookListLoaded(int requestId, boolean success, BaoyueResponse result, String backupMsg) {
        if (!isUsable() || isDetached()) {
            return;
        }
        ViewUtils.gone(loadingBar);

        if (success && result != null && result.getMessage() != null) {
            Collections.sort(result.getMessage(), BaoyueEntityComparator.getInstance());
            adapter.setItems(result.getMessage());
            ViewUtils.gone(loadFailView);
            requestTask = null;
        }
    }

    /**
     * Ascending by getPkgfee2g: fees of 10 and 15 give -5, which puts entity1 first.
     */
    static int compareByPkgFee(BaoyueResponse.BaoyueEntity entity1, BaoyueResponse.BaoyueEntity entity2) {
        return entity1.getPkgfee2g() - entity2.getPkgfee2g();
    }

    private void goToLogin() {
        startActivityForResult(LoginActivity_.class, REQUEST_LOGIN);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and non-OK results cause no reload, and super is called for every
        // result.
        if ((requestCode == REQUEST_LOGIN || requestCode == REQUEST_BOOK_LIST) && resultCode == Activity.RESULT_OK) {
            onDataReady();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (requestTask != null) {
            requestTask.cancel(true);
        }
    }

    @Override
    @Click(R.id.reloadBtn)
    public void onDataReady() {
        ViewUtils.visible(loadingBar, loadFailView);

        loadBookList();
    }

    @Override
    public IBaseActivity getIActivity() {
        return getBaseActivity();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so the receiver stays active for the
        // fragment's whole life, including while its view is destroyed.
        registerLoginReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterLoginReceiver();
    }

    /**
     * Reacts only to ACTION_LOGIN_CHANGED; a null action is ignored. loadBookList then reads the
     * new login data.
     */
    private class LoginReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                if (action.equals(LoginActivity.ACTION_LOGIN_CHANGED)) {
                    onDataReady();
                }
            }
        }
    }

    private BroadcastReceiver loginReceiver;
    private boolean loggedIn;

    /**
     * 注册登录状态变化的广播接收器
     */
    private void registerLoginReceiver() {
        loginReceiver = new LoginReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // 登录
        intentFilter.addAction(LoginActivity.ACTION_LOGIN_CHANGED);
        // A LocalBroadcastManager registration only receives broadcasts sent within this app's
        // process.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(loginReceiver, intentFilter);
    }

    private void unregisterLoginReceiver() {
        // Skips unregistering when registerLoginReceiver never ran.
        if (loginReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(loginReceiver);
        }
    }
}
