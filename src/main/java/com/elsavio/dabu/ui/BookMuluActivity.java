/*
 * Shows a book's chapter list one page at a time, fetching each page over HTTP and appending it as
 * the user scrolls. initViews sets up the list and footer and requests the first page. loadPage
 * builds a GET task for cntIndex and currentPage; the result reaches onPageLoaded through
 * BookMuluResultListener and dispatchPageLoaded. onPageLoaded updates the failure views, footer,
 * paging state and items. onLastItemVisible requests the next page while loading is false and
 * hasMore is true, onDataReady restarts from page one, and onDestroy cancels the latest request.
 */
package com.elsavio.dabu.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.citic.daburead.R;
import com.elsavio.dabu.adapter.ChapterListAdapter;
import com.elsavio.dabu.adapter.HeaderFooterAdapter;
import com.elsavio.dabu.bean.WoMulu;
import com.elsavio.dabu.bean.WoMuluResponse;
import com.elsavio.dabu.action.WoResponseParser;
import com.elsavio.dabu.config.ApiUrls;
import com.elsavio.dabu.ui.base.BaseActivity;
import com.elsavio.dabu.util.ToastUtils;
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
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_book_mulu)
public class BookMuluActivity extends BaseActivity implements ReloadableFragment, PullToRefreshBase.OnLastItemVisibleListener {
    /**
     * Chapters requested per page; passed into chapterListUrl together with the page number and
     * INITIAL_OFFSET.
     */
    public static final int PAGE_SIZE = 20;
    public static final int INITIAL_OFFSET = 0;
    @ViewById
    PullToRefreshListView listView;
    @ViewById
    View loadingBar;
    @ViewById
    View loadFailView;
    @Extra
    String cntIndex;
    private HeaderFooterAdapter<ChapterListAdapter> adapter;
    private boolean loading;
    private View footerView;
    private View footerProgress;
    private TextView footerText;
    private ParseHttpRequestTask<WoMuluResponse> requestTask;
    /**
     * 1-based and compared with the response's total page count; it always names the next page to
     * fetch.
     */
    private int currentPage = 1;
    /**
     * Cleared once the last page arrives, which stops onLastItemVisible from asking for more.
     */
    private boolean hasMore = true;
    /**
     * Accumulates every page loaded so far; the whole list goes to the adapter after each page.
     */
    private List<WoMulu.WoMuluEntity> items = new ArrayList<>();

    // Entry point for the request listener
    static void dispatchPageLoaded(BookMuluActivity activity, boolean success, WoMuluResponse response) {
        activity.onPageLoaded(success, response);
    }

    @AfterViews
    void initViews() {
        showTitle("目录");
        initFooter();
        // The chapter adapter is wrapped so the loading footer can be added and removed without
        // touching the chapter rows.
        adapter = new HeaderFooterAdapter<>(listView.getRefreshableView(), new ChapterListAdapter(this));
        listView.setAdapter(adapter);
        listView.setOnLastItemVisibleListener(this);
        loadPage();
    }

    private void initFooter() {
        footerView = LayoutInflater.from(this).inflate(R.layout.bs_footer_loading, null);
        footerProgress = footerView.findViewById(R.id.footerPb);
        footerText = (TextView) footerView.findViewById(R.id.footerTv);
    }

    private void loadPage() {
        BookMuluResultListener listener = new BookMuluResultListener(this);
        // Arguments fill chapterListUrl in this order: cntIndex, currentPage, PAGE_SIZE,
        // INITIAL_OFFSET.
        String url = String.format(Locale.getDefault(), ApiUrls.chapterListUrl, cntIndex, currentPage, PAGE_SIZE, INITIAL_OFFSET);

        requestTask = new ParseHttpRequestTask.Builder<WoMuluResponse>()
                .setUrl(url)
                .setOnRequestListener(listener)
                .setRequestMethod(AsyncHttpRequestBaseTask.RequestMethod.GET)
                .setParser(new WoResponseParser<WoMuluResponse>(WoMuluResponse.class))
                .create();
        // requestTask holds only the latest task, which is the one onDestroy cancels.
        requestTask.execute();
    }

    private void onPageLoaded(boolean success, WoMuluResponse response) {
        // A response that arrives while the activity is finishing is ignored and the views are
        // left alone.
        if (!isFinishing()) {
            loading = false;
            ViewUtils.gone(loadingBar);
            // Success needs a non-null response whose message list has a non-null first entry;
            // anything else counts as a failure.
            if (success && response != null && response.getMessage() != null && response.getMessage().size() > 0 && response.getMessage().get(0) != null) {
                ViewUtils.gone(loadFailView);
            } else {
                // A failed first page shows the full-screen failure view; a failed later page only
                // marks the footer and toasts, and returning before currentPage++ means the next
                // scroll to the end retries that same page.
                if (currentPage == 1) {
                    ViewUtils.visible(loadFailView);
                } else {
                    showFooterLoading(false);
                    ToastUtils.showToast(this, "加载失败");
                }
                return;
            }
            List<WoMulu.WoMuluEntity> charptercontent = response.getMessage().get(0).getCharptercontent();
            // 首页且无数据时不更新列表
            if (currentPage != 1 || charptercontent.size() > 0) {
                // With a total of 3 pages: page 1 adds the footer and moves to 2, page 2 moves to
                // 3, and page 3 equals the total, so hasMore turns false and the footer is removed
                // while currentPage stays 3.
                if (currentPage == response.getTotalPage()) {
                    // last page, no need to display footer view
                    hasMore = false;
                    adapter.removeFooter(footerView);
                } else {
                    if (currentPage == 1) {
                        // Removing first keeps the footer from being attached twice.
                        adapter.removeFooter(footerView);
                        adapter.addFooter(footerView, null, true);// 在第一页显示FooterView
                    }
                    currentPage++;
                }
                items.addAll(charptercontent);
                adapter.getAdapter().setItems(items);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requestTask != null) {
            // Cancels the latest request; results that still arrive are dropped by the isFinishing
            // check in onPageLoaded.
            requestTask.cancel(true);
        }
    }

    @Override
    public void onLastItemVisible() {
        if (!loading && hasMore) {
            // 加载下一页数据
            loading = true;
            showFooterLoading(true);
            loadPage();
        }
    }

    @Override
    @Click(R.id.reloadBtn)
    public void onDataReady() {
        ViewUtils.visible(loadingBar);
        // Resets paging so the next response is handled as page one, with the footer removed until
        // that page shows whether more pages follow.
        items = new ArrayList<>();
        currentPage = 1;
        hasMore = true;
        adapter.removeFooter(footerView);
        loadPage();
    }

    private void showFooterLoading(boolean show) {
        // true shows the spinner and loading text while the next page is fetched; false hides the
        // spinner and leaves the failure text in the footer.
        if (show) {
            ViewUtils.visible(footerProgress);
            footerText.setText("加载中...");
        } else {
            ViewUtils.gone(footerProgress);
            footerText.setText("加载失败");
        }
    }
}
