/*
 * Favourites list: for a logged-in user it requests pages of PAGE_SIZE books, appends each page to
 * books and shows them through a HeaderFooterAdapter wrapping a FavoriteAdapter. When the last
 * item becomes visible, the next page loads while a footer shows progress, and the reload button
 * resets paging to page one. The fields loading, hasMore and pageNum are shared between the
 * request path and handleResponse and gate onLastItemVisible. Tapping a book opens its detail
 * screen with its cntindex.
 */
package com.elsavio.dabu.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.citic.daburead.R;
import com.elsavio.dabu.DBApplication;
import com.elsavio.dabu.action.WoResponseParser;
import com.elsavio.dabu.adapter.FavoriteAdapter;
import com.elsavio.dabu.adapter.HeaderFooterAdapter;
import com.elsavio.dabu.bean.CatBook;
import com.elsavio.dabu.bean.CatBookListResponse;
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
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.bs_list)
public class FvgListActivity extends BaseActivity implements ReloadableFragment, PullToRefreshBase.OnLastItemVisibleListener {
	@ViewById
	PullToRefreshListView listView;
	@ViewById
	View loadingView;
	@ViewById
	View errorView;

	private static final int PAGE_SIZE = 20;

	/**
	 * One-based page to request next; it advances only when a page arrives and more items remain.
	 */
	private int pageNum = 1;

	/**
	 * Set before a request and cleared in handleResponse; while it is set, reaching the last item
	 * starts no request.
	 */
	private boolean loading;

	/**
	 * Cleared once pageNum × PAGE_SIZE reaches the total, ending paging until onDataReady resets
	 * it.
	 */
	private boolean hasMore = true;

	private View footerView;

	private HeaderFooterAdapter<FavoriteAdapter> adapter;

	private TextView footerText;

	private View footerProgress;

	private List<CatBook> books = new ArrayList<CatBook>();

	// Lets the request listener hand the result to the private handler.
	static void dispatchResponse(FvgListActivity activity, boolean valid, CatBookListResponse response) {
		activity.handleResponse(valid, response);
	}

	@ItemClick
	void onBookClick(CatBook item) {
		if (item != null) {
			// The id is turned into a string by concatenation before being passed under
			// "cntindex".
			startActivity(BookDetailActivity_.class, "cntindex", "" + item.getCntindex());
		}
	}

	private ParseHttpRequestTask<CatBookListResponse> requestTask;

	@AfterViews
	void initViews() {
		showTitle("我的收藏");
		initFooter();
		initAdapter();
		loadPage();
	}

	private void initFooter() {
		footerView = LayoutInflater.from(this).inflate(R.layout.bs_footer_loading, null);
		footerProgress = footerView.findViewById(R.id.footerPb);
		footerText = (TextView) footerView.findViewById(R.id.footerTv);
	}

	private void initAdapter() {
		adapter = new HeaderFooterAdapter<FavoriteAdapter>(listView.getRefreshableView(), new FavoriteAdapter(this));
		listView.setOnLastItemVisibleListener(this);
		listView.setAdapter(adapter);
	}

	private void loadPage() {
		// Without a login no request is sent and the loading flag is left unchanged.
		if (DBApplication.isLoggedIn()) {
			loading = true;
			FvgListResultListener listener = new FvgListResultListener(this);
			ParseHttpRequestTask.Builder<CatBookListResponse> builder = new ParseHttpRequestTask.Builder<CatBookListResponse>();
			builder.setParser(new WoResponseParser<CatBookListResponse>(CatBookListResponse.class))
					.setRequestMethod(AsyncHttpRequestBaseTask.RequestMethod.GET).setOnRequestListener(listener);
			String userId = DBApplication.loginMessage.getAccountinfo().getUserid();
			String token = DBApplication.loginMessage.getToken();
			// favoriteListUrl is a format string filled with the user id and then the token.
			String url = String.format(Locale.getDefault(), ApiUrls.favoriteListUrl, userId, token);
			builder.setParam("onlyfree", 0);
			builder.setParam("pagenum", pageNum);
			builder.setParam("pagecount", PAGE_SIZE);
			builder.setParam("channelid", ApiUrls.serviceCode);
			builder.setUrl(url);
			LogUtil.logInfoDefault("fvg_list:" + ApiUrls.favoriteListUrl);
			// Kept so onDestroy can cancel it; each call replaces the previous reference.
			requestTask = builder.create();
			requestTask.execute();
		}
	}

	private void handleResponse(boolean valid, CatBookListResponse response) {
		// A response arriving after the screen has begun finishing is ignored.
		if (!isFinishing()) {
			loading = false;
			ViewUtils.gone(loadingView);
			if (valid && response != null && response.getMessage() != null) {
				ViewUtils.gone(errorView);
				List<CatBook> list = response.getMessage();
				// An empty first page adds nothing; a later page, even an empty one, still goes
				// through the paging checks.
				if (pageNum != 1 || list.size() > 0) {
					// Worked example with total 45: page 1 gives 20 < 45, so the footer is added
					// and pageNum becomes 2; page 2 gives 40 < 45, pageNum 3; page 3 gives 60 >=
					// 45, so hasMore is cleared and the footer removed.
					if (pageNum * PAGE_SIZE >= response.getTotal()) {
						hasMore = false;
						adapter.removeFooter(footerView);
					} else {
						if (pageNum == 1) {
							adapter.removeFooter(footerView);// prevent multiple add
							adapter.addFooter(footerView, null, true);
						}
						pageNum++;
					}
					// The whole accumulated list goes to the inner adapter each time, not only the
					// new page.
					books.addAll(list);
					adapter.getAdapter().setItems(books);
				}
			} else {
				// A failed first page shows the error view; a failed later page keeps loaded
				// items, shows the failure in the footer and a toast, and leaves hasMore set so
				// scrolling retries.
				if (pageNum == 1) {
					ViewUtils.visible(errorView);
				} else {
					setFooterLoading(false);
					ToastUtils.showToast(this, "加载失败");
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (requestTask != null) {
			requestTask.cancel(true);
		}
	}

	@Override
	public void onLastItemVisible() {
		// loading blocks a second request while one is pending, and hasMore stops paging after the
		// last page.
		if (!loading && hasMore) {
			setFooterLoading(true);
			loadPage();
		}
	}

	@Override
	@Click(R.id.reloadBtn)
	public void onDataReady() {
		ViewUtils.visible(loadingView, errorView);
		// A new list replaces the old one; the adapter keeps showing the old items until the first
		// page arrives and setItems runs.
		books = new ArrayList<CatBook>();
		pageNum = 1;
		hasMore = true;
		// The footer is removed here so that handling of page 1 can add it back exactly once.
		adapter.removeFooter(footerView);
		loadPage();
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
