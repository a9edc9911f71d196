/*
 * init sets the title and footer, then requests page 1; onLastItemVisible asks for the next page
 * while the loading flag blocks overlapping requests. onBookListResult appends each page to books,
 * advances pageNum and drops the footer once the total is reached, and the reload button resets
 * paging to page 1.
 */
package com.elsavio.dabu.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.citic.daburead.R;
import com.elsavio.dabu.action.WoResponseParser;
import com.elsavio.dabu.adapter.CatBookListAdapter;
import com.elsavio.dabu.adapter.HeaderFooterAdapter;
import com.elsavio.dabu.bean.CatBook;
import com.elsavio.dabu.bean.CatBookListResponse;
import com.elsavio.dabu.config.ApiUrls;
import com.elsavio.dabu.ui.base.BaseActivity;
import com.elsavio.dabu.util.LogUtil;
import com.elsavio.dabu.views.ptrf.PullToRefreshBase;
import com.elsavio.dabu.views.ptrf.PullToRefreshListView;
import com.elsavio.ibase.task.AsyncHttpRequestBaseTask;
import com.elsavio.ibase.task.ParseHttpRequestTask;
import com.elsavio.ibase.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Written for this project from its callers (after ZtListActivity): the books of one category,
 * paged as the end of the list shows. The extras say what to list: mode 0 a recommended banner's
 * category (cindex), mode 1 a catalog of the categories page (cindex), mode 2 the books like one
 * book (cindex is its cntindex); title goes in the top bar. CatListActivity_ injects the fields.
 */
@EActivity(R.layout.bs_list)
public class CatListActivity extends BaseActivity implements PullToRefreshBase.OnLastItemVisibleListener {

    /**
     * Page size sent to the server and used with pageNum to decide when the last page has arrived.
     */
    private static final int PAGE_SIZE = 20;

    @Extra
    int mode;
    @Extra
    String title;
    @Extra
    String cindex;

    @ViewById
    PullToRefreshListView listView;
    @ViewById
    View loadingBar;
    @ViewById
    View loadFailView;

    private ParseHttpRequestTask<CatBookListResponse> catListTask;
    private HeaderFooterAdapter<CatBookListAdapter> adapter;
    private View footerView;
    private View footerProgress;
    private TextView footerText;
    /**
     * True from the moment a request is issued until onBookListResult runs, so onLastItemVisible
     * cannot start a second load.
     */
    private boolean loading;
    private boolean hasMore = true;
    /**
     * One-based number of the next page to request; it is advanced only after a page arrives and
     * more remain.
     */
    private int pageNum = 1;
    /**
     * Every page loaded so far, in order; the adapter is given this same list after each page.
     */
    private List<CatBook> books = new ArrayList<CatBook>();

    @AfterViews
    void init() {
        showTitle(title);
        footerView = LayoutInflater.from(this).inflate(R.layout.bs_footer_loading, null);
        footerProgress = footerView.findViewById(R.id.footerPb);
        footerText = (TextView) footerView.findViewById(R.id.footerTv);
        adapter = new HeaderFooterAdapter<CatBookListAdapter>(listView.getRefreshableView(),
                new CatBookListAdapter(this, imageLoader));
        listView.setOnLastItemVisibleListener(this);
        listView.setAdapter(adapter);
        // Set before the first load so scrolling to the end cannot start an overlapping page-1
        // request.
        loading = true;
        load(pageUrl());
    }

    /**
     * The url of the current page for this mode.
     */
    private String pageUrl() {
        switch (mode) {
            case 1:
                return String.format(Locale.getDefault(), ApiUrls.catalogCntListUrl, cindex, pageNum, PAGE_SIZE);
            case 2:
                // Mode 2 formats the index as a number; a cindex that is not a valid long, or is
                // null, throws NumberFormatException here.
                return String.format(Locale.getDefault(), ApiUrls.typeCommentUrl, Long.parseLong(cindex), pageNum, PAGE_SIZE);
            // Any mode other than 1 or 2, including the default 0 when no extra is given, uses the
            // category list url.
            default:
                return String.format(Locale.getDefault(), ApiUrls.categoryListUrl, cindex, pageNum, PAGE_SIZE);
        }
    }

    @UiThread
    void load(String url) {
        LogUtil.logInfoDefault("cat_list:" + url);
        catListTask = new ParseHttpRequestTask.Builder<CatBookListResponse>()
                .setUrl(url)
                .setParser(new WoResponseParser<CatBookListResponse>(CatBookListResponse.class))
                .setRequestMethod(AsyncHttpRequestBaseTask.RequestMethod.GET)
                .setOnRequestListener(new CatListResultListener(this))
                .create();
        catListTask.execute();
    }

    /**
     * Page 1 failing shows the fail view; a later page failing says so in the footer.
     */
    void onBookListResult(boolean success, CatBookListResponse response) {
        // A result arriving while the activity finishes is dropped before any view is touched.
        if (isFinishing())
            return;
        loading = false;
        ViewUtils.gone(loadingBar);
        // A success with a null response or a null book list takes the failure path below.
        if (success && response != null && response.getMessage() != null) {
            ViewUtils.gone(loadFailView);
            // E.g. total 35: page 1 gives 20 < 35, so the footer is added and pageNum becomes 2;
            // page 2 gives 40 >= 35, so paging stops. A total of exactly 20 stops after page 1.
            if (pageNum * PAGE_SIZE >= response.getTotal()) {
                hasMore = false;
                adapter.removeFooter(footerView);
            } else {
                if (pageNum == 1) {
                    adapter.removeFooter(footerView);
                    adapter.addFooter(footerView, null, true);
                }
                pageNum++;
            }
            books.addAll(response.getMessage());
            adapter.getAdapter().setItems(books);
            return;
        }
        // pageNum is not advanced on failure and loading is cleared, so the next scroll to the end
        // retries the same page.
        if (pageNum == 1) {
            ViewUtils.visible(loadFailView);
        } else {
            ViewUtils.gone(footerProgress);
            footerText.setText("加载失败");
        }
    }

    @ItemClick
    void onBookClick(CatBook book) {
        if (book != null) {
            startActivity(BookDetailActivity_.class, "cntindex", book.getCntindex());
        }
    }

    @Override
    public void onLastItemVisible() {
        if (!loading && hasMore) {
            loading = true;
            ViewUtils.visible(footerProgress);
            footerText.setText("加载中...");
            load(pageUrl());
        }
    }

    /**
     * The reload button: starts again from page 1.
     */
    @Click(R.id.reloadBtn)
    void onActionClick() {
        ViewUtils.visible(loadingBar, loadFailView);
        // A fresh list replaces the old one instead of clearing it, so the adapter keeps its old
        // items until page 1 succeeds.
        books = new ArrayList<CatBook>();
        pageNum = 1;
        hasMore = true;
        // The footer returns only if page 1 shows that more pages remain.
        adapter.removeFooter(footerView);
        loading = true;
        load(pageUrl());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (catListTask != null) {
            // Cancels only the most recent request, the one catListTask last pointed to.
            catListTask.cancel(true);
        }
    }
}
