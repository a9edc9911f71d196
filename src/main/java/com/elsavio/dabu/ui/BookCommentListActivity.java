/*
 * Paged list of comments on one content item, picked by cntIndex. init builds the loading footer
 * and the adapter, then fetches page 1; each response passes through onResponse to handleResponse,
 * which appends the items, advances pageNum and decides whether more pages exist. Reaching the
 * last visible item fetches the next page, guarded by loading and hasMore, and the reload button
 * resets paging and starts again from page 1. The task in flight is kept so onDestroy can cancel
 * it.
 */
package com.elsavio.dabu.ui;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.citic.daburead.R;
import com.elsavio.dabu.DBApplication;
import com.elsavio.dabu.adapter.CommentAdapter;
import com.elsavio.dabu.adapter.HeaderFooterAdapter;
import com.elsavio.dabu.bean.WoComment;
import com.elsavio.dabu.bean.WoCommentResponse;
import com.elsavio.dabu.action.WoResponseParser;
import com.elsavio.dabu.config.ApiUrls;
import com.elsavio.dabu.ui.base.BaseActivity;
import com.elsavio.dabu.util.LogUtil;
import com.elsavio.dabu.util.ToastUtils;
import com.elsavio.dabu.views.ptrf.PullToRefreshBase.OnLastItemVisibleListener;
import com.elsavio.dabu.views.ptrf.PullToRefreshListView;
import com.elsavio.ibase.task.AsyncHttpRequestBaseTask;
import com.elsavio.ibase.task.ParseHttpRequestTask;
import com.elsavio.ibase.task.core.OnRequestListener;
import com.elsavio.ibase.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.bs_list)
public class BookCommentListActivity extends BaseActivity implements ReloadableFragment, OnLastItemVisibleListener {

    /**
     * Sent as pagecount, and multiplied by pageNum and compared with the response total to detect
     * the last page.
     */
    private static final int PAGE_SIZE = 10;

    @ViewById
    PullToRefreshListView listView;
    @ViewById
    View loadingView;
    @ViewById
    View emptyView;
    @Extra
    String cntIndex;

    private View footerView;
    private View footerProgress;
    private TextView footerText;
    private HeaderFooterAdapter<CommentAdapter> adapter;
    /**
     * One-based number of the next page to fetch; handleResponse advances it only while pages
     * remain.
     */
    private int pageNum = 1;
    /**
     * True while a scroll-started request is pending, so further scroll events don't start
     * another.
     */
    private boolean loading;
    private boolean hasMore = true;
    private List<WoComment> comments = new ArrayList<>();
    private ParseHttpRequestTask<WoCommentResponse> currentTask;

    @AfterViews
    void init() {
        showTitle("评论");
        initFooter();
        initAdapter();
        requestComments();
    }

    private void requestComments() {
        OnRequestListener<WoCommentResponse> listener = this::onResponse;
        String url;
        // Guests are sent "0" for both the user id and the token.
        String userId = "0";
        String token = "0";
        if (DBApplication.isLoggedIn()) {
            userId = DBApplication.loginMessage.getAccountinfo().getUserid();
            token = DBApplication.loginMessage.getToken();
        }

        url = String.format(Locale.getDefault(), ApiUrls.commentListUrl, userId, token);

        LogUtil.logInfoDefault("detail_url:" + url);

        currentTask = new ParseHttpRequestTask
                .Builder<WoCommentResponse>()
                .setUrl(url)
                .setParam("cntindex", cntIndex)
                .setParam("pagenum", pageNum)
                .setParam("pagecount", PAGE_SIZE)
                .setParam("channelid", ApiUrls.serviceCode)
                .setOnRequestListener(listener)
                .setRequestMethod(AsyncHttpRequestBaseTask.RequestMethod.GET)
                .setParser(new WoResponseParser<>(WoCommentResponse.class))
                .create();

        // Only the latest task is kept, so onDestroy cancels just that one.
        currentTask.execute();
    }

    /**
     * Listener target for the task; the request id and the raw text are ignored.
     */
    final void onResponse(int requestId, boolean success, WoCommentResponse response, String text) {
        if (!isFinishing()) {
            handleResponse(success, response);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (currentTask != null) {
            // Passing true allows a request that is already running to be interrupted.
            currentTask.cancel(true);
        }
    }

    @SuppressLint("InflateParams")
    private void initFooter() {
        // Inflated without a parent; the adapter attaches it to the list as a footer later.
        footerView = LayoutInflater.from(this).inflate(R.layout.bs_footer_loading, null);
        footerProgress = footerView.findViewById(R.id.footerPb);
        footerText = (TextView) footerView.findViewById(R.id.footerTv);
    }

    private void initAdapter() {
        adapter = new HeaderFooterAdapter<>(listView.getRefreshableView(),
                new CommentAdapter(this, imageLoader));
        listView.setOnLastItemVisibleListener(this);
        listView.setAdapter(adapter);
    }

    void handleResponse(boolean success, WoCommentResponse response) {
        if (isFinishing()) {
            return;
        }
        // Cleared on every response, success or failure, so the next scroll can try again.
        loading = false;
        ViewUtils.gone(loadingView);
        if (success && response != null && response.getMessage() != null) {

            ViewUtils.gone(emptyView);
            List<WoComment> message = response.getMessage();
            // An empty first page returns before the footer or list change, leaving emptyView
            // hidden.
            if (pageNum == 1 && message.size() <= 0) {
                return;
            }
            // With a total of 25: page 1 gives 10 < 25 and page 2 gives 20 < 25, so pageNum
            // advances each time; page 3 gives 30 >= 25, so hasMore becomes false and the footer
            // is removed.
            if (pageNum*PAGE_SIZE>=response.getTotal()) {
                hasMore = false;
                adapter.removeFooter(footerView);
            } else {
                if (pageNum == 1) {
                    // Removing first keeps a reload from leaving two copies of the footer.
                    adapter.removeFooter(footerView);
                    adapter.addFooter(footerView, null, true);
                }
                pageNum += 1;
            }
            comments.addAll(message);
            // The whole accumulated list is handed to the adapter, not just the new page.
            adapter.getAdapter().setItems(comments);
        } else if (pageNum == 1) {
            // A failed first page shows emptyView; a failed later page keeps the loaded items and
            // reports the failure in the footer.
            ViewUtils.visible(emptyView);
        } else {
            showFooterLoading(false);
            ToastUtils.showToast(this, "加载失败");
        }
    }

    @Override
    public void onLastItemVisible() {
        if (loading || !hasMore) {
            return;
        }
        // Set here only; requests from init and reload leave it false.
        loading = true;
        showFooterLoading(true);
        requestComments();
    }

    @Override
    @Click(R.id.reloadBtn)
    public void onDataReady() {
        ViewUtils.visible(loadingView);
        // A new list replaces the old one, and the next successful response hands it to the
        // adapter.
        comments = new ArrayList<>();
        pageNum = 1;
        hasMore = true;
        // The footer goes until the first response shows whether more pages exist.
        adapter.removeFooter(footerView);
        requestComments();
    }

    private void showFooterLoading(boolean show) {
        if (show) {
            ViewUtils.visible(footerProgress);
            // Show true means a request is pending; false is used only after a failure, so it
            // shows the failure text.
            footerText.setText("加载中...");
        } else {
            ViewUtils.gone(footerProgress);
            footerText.setText("加载失败");
        }
    }
}
