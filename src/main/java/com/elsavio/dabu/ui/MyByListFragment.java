/*
 * Shows a paged list of the user's entries with pull-to-refresh, and lets the user cancel one.
 * initViews creates the loading dialog, the footer and the adapter, then requests page 1. Each
 * page response passes through a result listener into onListResult, which appends items and
 * decides whether more pages exist. onLastItemVisible asks for the next page. A button click on an
 * item goes through deliverOrderClick to orderProduct, and a successful reply reloads the list
 * through onDataReady. pageNum, hasMore, requesting and entities are the shared paging state.
 */
package com.elsavio.dabu.ui;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.citic.daburead.R;
import com.elsavio.dabu.DBApplication;
import com.elsavio.dabu.action.WoResponseParser;
import com.elsavio.dabu.adapter.ByHeaderAdapter;
import com.elsavio.dabu.adapter.HeaderFooterAdapter;
import com.elsavio.dabu.bean.ByEntity;
import com.elsavio.dabu.bean.ByListResponse;
import com.elsavio.dabu.bean.StringResponse;
import com.elsavio.dabu.config.ApiUrls;
import com.elsavio.dabu.ui.base.BaseActivity;
import com.elsavio.dabu.ui.base.BaseFragment;
import com.elsavio.dabu.util.CommonUtils;
import com.elsavio.dabu.util.LogUtil;
import com.elsavio.dabu.views.ptrf.PullToRefreshBase;
import com.elsavio.dabu.views.ptrf.PullToRefreshListView;
import com.elsavio.ibase.IBaseActivity;
import com.elsavio.ibase.task.AsyncHttpRequestBaseTask;
import com.elsavio.ibase.task.ParseHttpRequestTask;
import com.elsavio.ibase.task.core.OnRequestListener;
import com.elsavio.ibase.task.parser.GsonParser;
import com.elsavio.ibase.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class MyByListFragment extends BaseFragment implements ReloadableFragment,
        PullToRefreshBase.OnLastItemVisibleListener {
    /**
     * Used both as the pagecount request parameter and in the check for whether more pages remain.
     */
    private static final int PAGE_SIZE = 20;

    @ViewById
    PullToRefreshListView listView;

    @ViewById
    View loadingView;

    @ViewById
    View errorView;

    /**
     * One-based number of the next page to request. It advances only when the server total shows
     * that more items remain.
     */
    private int pageNum = 1;
    private boolean hasMore = true;
    private boolean requesting;
    private View footerView;
    private View footerProgress;
    private TextView footerText;
    /**
     * Collects the items of every page loaded so far. The whole list is handed to the adapter
     * after each page.
     */
    private List<ByEntity> entities = new ArrayList<>();
    private HeaderFooterAdapter<ByHeaderAdapter> adapter;
    private ParseHttpRequestTask<ByListResponse> requestTask;
    private ProgressDialog progressDialog;

    @Override
    public int getContentLayoutId() {
        return R.layout.bs_list_fragment;
    }

    @Override
    public IBaseActivity getIActivity() {
        return getBaseActivity();
    }

    @AfterViews void initViews() {
        progressDialog = CommonUtils.createLoadingDialog(getActivity());
        initFooter();
        initListView();
        requestPage();
    }

    private void initFooter() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        footerView = inflater.inflate(R.layout.bs_footer_loading, null);
        footerProgress = footerView.findViewById(R.id.footerPb);
        footerText = (TextView) footerView.findViewById(R.id.footerTv);
    }

    private void initListView()
    {
        // Item clicks go to deliverOrderClick, which forwards them to onOrderClick.
        ByHeaderAdapter itemAdapter = new ByHeaderAdapter(getActivity(), MyByListClickListener.create(this));

        adapter = new HeaderFooterAdapter<>(listView.getRefreshableView(), itemAdapter);
        listView.setOnLastItemVisibleListener(this);
        listView.setAdapter(adapter);
        // The list view shows emptyView whenever the adapter has no items, for example when page 1
        // comes back empty.
        listView.getRefreshableView().setEmptyView(findViewById(R.id.emptyView));
    }

    private void onOrderClick(View view) {
        // The view's tag must be a ByEntity and the view must be a Button. A failed cast is caught
        // and printed, so the click does nothing.
        if (view.getTag() == null) {
            return;
        }
        if (!DBApplication.isLoggedIn()) {
            return;
        }
        try {
            orderProduct(progressDialog, (Button) view, (ByEntity) view.getTag());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void requestPage() {
        // Logged-out users get no request, and the requesting flag is left unchanged.
        if (!DBApplication.isLoggedIn()) {
            return;
        }

        requesting = true;
        OnRequestListener listener = MyByListResultListener.create(this);

        ParseHttpRequestTask.Builder<ByListResponse> builder = new ParseHttpRequestTask.Builder<ByListResponse>()
                .setParser(new WoResponseParser<>(ByListResponse.class))
                .setRequestMethod(AsyncHttpRequestBaseTask.RequestMethod.GET)
                .setOnRequestListener(listener);

        String userid = DBApplication.loginMessage.getAccountinfo().getUserid();
        String token = DBApplication.loginMessage.getToken();
        String url = String.format(Locale.getDefault(), ApiUrls.byListUrl, userid, token);
        // Sends chargetype 0, the current page number, the page size and the service channel id as
        // request parameters.
        builder.setParam("chargetype", 0);
        builder.setParam("pagenum", pageNum);
        builder.setParam("pagecount", PAGE_SIZE);
        builder.setParam("channelid", ApiUrls.serviceCode);
        builder.setUrl(url);
        // Log the unfilled template so the user's token never reaches the log.
        LogUtil.logInfoDefault("by_list:" + ApiUrls.byListUrl);

        requestTask = builder.create();
        requestTask.execute();
    }

    final void onListResult(int requestCode, boolean success,
                                      ByListResponse result, String errorMsg) {
        handleListResponse(success, result);
    }

    private void handleListResponse(boolean success, ByListResponse result) {
        // Returns before touching any view if the fragment is no longer usable or has been
        // detached.
        if (!isUsable() || isDetached()) {
            return;
        }
        requesting = false;
        ViewUtils.gone(loadingView);
        if (success && result != null && result.getMessage() != null) {
            ViewUtils.gone(errorView);
            List<ByEntity> products = result.getMessage();
            // An empty first page leaves the adapter empty so the empty view shows. Paging state
            // is not changed.
            if (pageNum == 1 && products.size() <= 0) {
                return;
            }

            // Example: page 2 with a total of 35 gives 40 >= 35, so paging stops and the footer is
            // removed. Page 1 with a total of 35 gives 20 < 35, so the footer is added and pageNum
            // becomes 2.
            if (pageNum * PAGE_SIZE >= result.getTotal()) {
                hasMore = false;
                adapter.removeFooter(footerView);

            } else {
                // The footer is attached only after the first page. Removing it first keeps a
                // reload from adding a second copy.
                if (pageNum == 1) {
                    adapter.removeFooter(footerView);
                    adapter.addFooter(footerView, null, true);
                }
                ++pageNum;
            }

            // Appends the new items and passes the full list, so the adapter always shows every
            // page loaded so far.
            entities.addAll(products);
            adapter.getAdapter().setItems(entities);

        } else {
            // A failure on page 1 shows the error view. A later failure only changes the footer
            // text, and hasMore stays true, so scrolling to the end again retries that same page.
            if (pageNum == 1) {
                ViewUtils.visible(errorView);
            } else {
                setFooterLoading(false);
                showToast("加载失败");
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels the running page request so its result is not delivered to a detached fragment.
        if (requestTask != null) {
            requestTask.cancel(true);
        }
    }

    @Override
    public void onLastItemVisible() {
        // Requests the next page only when no request is running and the last response showed that
        // more items remain.
        if (!requesting && hasMore) {
            setFooterLoading(true);
            requestPage();
        }
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) super.getIActivity();
    }

    /**
     * Also runs when the error view is clicked. It replaces entities with a new list and resets
     * paging to page 1, so the next response replaces the old items instead of adding to them.
     */
    @Click(R.id.errorView)
    @Override
    public void onDataReady() {
        ViewUtils.visible(loadingView, errorView);
        entities = new ArrayList<>();
        pageNum = 1;
        hasMore = true;
        adapter.removeFooter(footerView);
        requestPage();
    }

    private void setFooterLoading(boolean loading) {
        if (loading) {
            ViewUtils.visible(footerProgress);
            footerText.setText("加载中...");
        } else {
            ViewUtils.gone(footerProgress);
            footerText.setText("加载失败");
        }
    }

    public void orderProduct(final ProgressDialog dialog, final Button button, final ByEntity product) {
        if (!DBApplication.isLoggedIn()) {
            openLogin();
            return;
        }

        String userid = DBApplication.loginMessage.getAccountinfo().getUserid();
        String token = DBApplication.loginMessage.getToken();
        // The dialog stays visible and the button stays disabled until onOrderResult runs.
        dialog.show();
        button.setEnabled(false);
        OnRequestListener listener = MyByListUpdateResultListener.create(this,
                dialog, button);
        // Sends a GET to the unsubscribe URL with the channel id and the item's product package
        // id.
        String url = String.format(Locale.getDefault(), ApiUrls.unsubscribeUrl, userid, token);
        ParseHttpRequestTask.Builder<StringResponse> builder =
                new ParseHttpRequestTask.Builder<StringResponse>()
                        .setParser(new GsonParser<>(StringResponse.class))
                        .setRequestMethod(AsyncHttpRequestBaseTask.RequestMethod.GET)
                        .setOnRequestListener(listener)
                        .setUrl(url)
                        .setParam("channelid", ApiUrls.serviceCode)
                        .setParam("productpkgid", product.getProductpkgid());

        // Log the unfilled template so the user's token never reaches the log.
        LogUtil.logInfoDefault("order_by:" + ApiUrls.unsubscribeUrl);
        builder.create().execute();
    }

    final void onOrderResult(ProgressDialog dialog, Button button,
                             int requestCode, boolean success,
                             StringResponse result, String errorMsg) {
        if (!isUsable() || isDetached()) {
            return;
        }
        try {
            // Dismissing can throw IllegalArgumentException. It is caught, so the button is still
            // enabled again afterwards.
            dialog.dismiss();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        button.setEnabled(true);
        if (success && result != null && result.getMessage() != null) {
            // The list reloads only when both codes report success, but any non-empty message from
            // the server is shown either way.
            if (result.codeSuccess() && result.incodeSuccess()) {
                onDataReady();
            }
            if (!TextUtils.isEmpty(result.getMessage())) {
                showToast(result.getMessage());
            }

        } else  {
            showToast("取消失败，请稍后再试");
        }
    }
    private void openLogin() {
        // Opens login with request code 1.
        startActivityForResult(LoginActivity_.class, 1);
    }

    // Lets the item click listener reach the private click handler.
    static void deliverOrderClick(MyByListFragment fragment, View view) {
        fragment.onOrderClick(view);
    }
}
