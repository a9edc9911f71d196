/*
 * Shows paged search results for the keyword extra in a pull-to-refresh list. initViews builds the
 * footer and adapter, then requests page 1. Each reply reaches handleSearchResponse, which appends
 * results, advances pageNum and adds or removes the loading footer. Reaching the last item asks
 * for the next page when no request is running. Tapping the empty view restarts from page 1.
 * loading, hasMore, pageNum and results hold the paging state across these calls.
 */
package com.elsavio.dabu.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.citic.daburead.R;
import com.elsavio.dabu.action.WoResponseParser;
import com.elsavio.dabu.adapter.HeaderFooterAdapter;
import com.elsavio.dabu.adapter.SearchResultAdapter;
import com.elsavio.dabu.bean.SearchResponse;
import com.elsavio.dabu.bean.SearchResponse.SearchResult;
import com.elsavio.dabu.config.ApiUrls;
import com.elsavio.dabu.ui.base.BaseActivity;
import com.elsavio.dabu.util.LogUtil;
import com.elsavio.dabu.util.ToastUtils;
import com.elsavio.dabu.views.ptrf.PullToRefreshBase;
import com.elsavio.dabu.views.ptrf.PullToRefreshListView;
import com.elsavio.ibase.task.AsyncHttpRequestBaseTask;
import com.elsavio.ibase.task.ParseHttpRequestTask;
import com.elsavio.ibase.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * <p/>
 * 搜索结果
 */
@EActivity(R.layout.bs_list)
public class SearchResultActivity extends BaseActivity implements
		ReloadableFragment, PullToRefreshBase.OnLastItemVisibleListener {

	/**
	 * Items per page, sent as pagecount and used to decide whether more pages exist.
	 */
	private static final int PAGE_SIZE = 20;

	@ViewById
	PullToRefreshListView listView;

	@ViewById
	View progressView;

	@ViewById
	View emptyView;

	@Extra
	String keyword;

	private ParseHttpRequestTask<SearchResponse> searchTask;
	private HeaderFooterAdapter<SearchResultAdapter> adapter;

	private boolean loading;
	private View footerView;
	private View footerProgress;
	private TextView footerText;
	/**
	 * 1-based page to request next; it only advances after a successful page that is not the last.
	 */
	private int pageNum = 1;
	private boolean hasMore = true;
	private List<SearchResult> results = new ArrayList<>();

	// Entry point for the search request listener
	static void deliverSearchResult(SearchResultActivity activity,
			boolean succeed, SearchResponse data) {
		activity.handleSearchResponse(succeed, data);
	}

	@AfterViews
	void initViews() {
		showTitle("搜索结果");
		initFooter();
		initAdapter();
		requestSearch();
	}

	@ItemClick
	void onResultClick(SearchResult result) {
		if (result != null) {
			// Opens the book detail screen with the result's cntindex as a string extra.
			startActivity(BookDetailActivity_.class, "cntindex",
					String.valueOf(result.getCntindex()));
		}
	}

	private void initFooter() {
		// Inflated without a parent; handleSearchResponse attaches it to the list later.
		footerView = LayoutInflater.from(this).inflate(
				R.layout.bs_footer_loading, null);
		footerProgress = footerView.findViewById(R.id.footerPb);
		footerText = (TextView) footerView.findViewById(R.id.footerTv);
	}

	private void initAdapter() {
		ListView refreshableView = listView.getRefreshableView();// 获取listview
		adapter = (new HeaderFooterAdapter<SearchResultAdapter>(refreshableView,
				new SearchResultAdapter(this)));
		this.listView.setOnLastItemVisibleListener(this);
		this.listView.setAdapter(adapter);
	}

	private void requestSearch() {
		// Set before the task starts so onLastItemVisible won't start an overlapping request;
		// handleSearchResponse clears it.
		loading = true;
		SearchResultListener listener = new SearchResultListener(this);
		ParseHttpRequestTask.Builder<SearchResponse> builder = new ParseHttpRequestTask.Builder<>();
		builder.setParser(new WoResponseParser<>(SearchResponse.class))
				.setRequestMethod(AsyncHttpRequestBaseTask.RequestMethod.GET)
				.setOnRequestListener(listener);
		String url = ApiUrls.searchUrl;

		builder.setParam("userid", "0");
		builder.setParam("phonenum", "");
		builder.setParam("condition", keyword);
		builder.setParam("type", 0);
		builder.setParam("searchcnttype", 1);
		builder.setParam("finishflag", 1);
		builder.setParam("epubflag", 1);
		builder.setParam("onlyfree", 0);
		builder.setParam("sortField", 0);
		builder.setParam("pagenum", pageNum);
		builder.setParam("pagecount", PAGE_SIZE);
		builder.setParam("channelid", "YOUR_CHANNEL_ID");
		builder.setUrl(url);
		LogUtil.logInfoDefault("search_list:" + url);
		// Only the latest task is kept, and that is the one onDestroy cancels.
		searchTask = builder.create();
		searchTask.execute();
	}

	private void handleSearchResponse(boolean succeed, SearchResponse data) {
		// Replies that arrive after the activity has begun finishing are dropped.
		if (isFinishing())
			return;
		loading = false;
		ViewUtils.gone(progressView);
		if (succeed && data != null && data.getMessage() != null) {
			ViewUtils.gone(emptyView);
			List<SearchResult> list = data.getMessage();
			// An empty first page changes nothing; otherwise hasMore follows the total. Example
			// with total 45: page 1 gives 20 < 45, so the footer is added and pageNum becomes 2.
			// Page 2 gives 40 < 45, so pageNum becomes 3. Page 3 gives 60 ≥ 45, so hasMore is
			// false and the footer is removed.
			if (pageNum != 1 || list.size() > 0) {
				if (pageNum * PAGE_SIZE >= data.getTotal()) {
					hasMore = false;
					adapter.removeFooter(footerView);
				} else {
					if (pageNum == 1) {
						adapter.removeFooter(footerView);
						adapter.addFooter(footerView, null, true);
					}
					pageNum++;
				}
				// results grows across pages, and the adapter is handed the whole list each time.
				results.addAll(list);
				adapter.getAdapter().setItems(results);
			}
			return;
		}
		// A failed first page shows the empty view as a retry target. A failed later page marks
		// the footer as failed and leaves pageNum unchanged, so the next scroll to the end asks
		// for the same page again.
		if (pageNum == 1) {
			ViewUtils.visible(emptyView);
		} else {
			setFooterLoading(false);
			ToastUtils.showToast(this, "加载失败");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (searchTask != null) {
			searchTask.cancel(true);
		}
	}

	@Override
	public void onLastItemVisible() {
		// Ignored while a request is running or after the last page.
		if (!loading && hasMore) {
			setFooterLoading(true);
			requestSearch();
		}
	}

	@Click(R.id.emptyView)
	@Override
	public void onDataReady() {
		// Resets paging to page 1 and replaces results, so earlier pages are dropped. It runs on
		// clicks on the empty view and also as the ReloadableFragment callback.
		ViewUtils.visible(progressView, emptyView);
		results = new ArrayList<>();
		pageNum = 1;
		hasMore = true;
		adapter.removeFooter(footerView);
		requestSearch();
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
}
