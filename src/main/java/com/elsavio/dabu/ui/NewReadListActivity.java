/*
 * Shows the logged-in user's recently read books as a paged list. init sets up the footer and list
 * and requests page one; requestPage sends a GET for the current pageNum, and handleResponse
 * appends the rows, advances pageNum and decides whether more pages exist. Scrolling to the last
 * row loads the next page, and the reload button resets paging to page one. Together the loading
 * and hasMore flags keep at most one page request pending and stop requests after the last page.
 */
package com.elsavio.dabu.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.citic.daburead.R;
import com.elsavio.dabu.DBApplication;
import com.elsavio.dabu.action.WoResponseParser;
import com.elsavio.dabu.adapter.HeaderFooterAdapter;
import com.elsavio.dabu.adapter.NewReadAdapter;
import com.elsavio.dabu.bean.NewRead;
import com.elsavio.dabu.bean.NewReadListResponse;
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

/**
 * 最近阅读
 */
@EActivity(R.layout.bs_list)
public class NewReadListActivity extends BaseActivity implements
		ReloadableFragment, PullToRefreshBase.OnLastItemVisibleListener {

	/**
	 * Rows requested per page; multiplied by pageNum to judge when the server's total has been
	 * reached.
	 */
	private static final int PAGE_SIZE = 20;

	@ViewById
	PullToRefreshListView listView;

	@ViewById
	View loadingView;

	@ViewById
	View loadFailView;

	/**
	 * One-based number of the next page to request; it advances only after a successful page that
	 * is not the last.
	 */
	private int pageNum = 1;
	/**
	 * loading blocks new page requests while one is pending; hasMore turns false once the total is
	 * reached.
	 */
	private boolean loading, hasMore = true;

	/**
	 * Collects every page loaded so far; the whole list is handed to the adapter after each page.
	 */
	private List<NewRead> newReads = new ArrayList<NewRead>();

	/**
	 * Footer kept under the list while more pages remain; showLoading switches it between a
	 * spinner and a failure text.
	 */
	private View footerView;
	private View footerProgress;
	private TextView footerText;
	private HeaderFooterAdapter<NewReadAdapter> adapter;

	/**
	 * Lets the request listener hand its result to the private handler.
	 */
	static void onResponse(NewReadListActivity activity, boolean ok,
			NewReadListResponse response) {
		activity.handleResponse(ok, response);
	}

	@AfterViews
	void init() {
		showTitle("最近阅读");

		initFooter();
		initList();
		requestPage();
	}

	@ItemClick
	void onItemClick(NewRead item) {
		if (item != null) {
			// The cntindex is turned into a string with + "" and passed under the name cntindex.
			startActivity(BookDetailActivity_.class, "cntindex",
					item.getCntindex() + "");
		}

	}

	private void initFooter() {
		footerView = LayoutInflater.from(this).inflate(
				R.layout.bs_footer_loading, null);
		footerProgress = footerView.findViewById(R.id.footerPb);
		footerText = (TextView) footerView.findViewById(R.id.footerTv);
	}

	private void initList() {
		adapter = new HeaderFooterAdapter<NewReadAdapter>(
				listView.getRefreshableView(), new NewReadAdapter(
						this));

		listView.setOnLastItemVisibleListener(this);
		listView.setAdapter(adapter);
	}

	private ParseHttpRequestTask<NewReadListResponse> requestTask;

	private void requestPage() {
		// With no user logged in, nothing is sent and loading stays false.
		if (DBApplication.isLoggedIn()) {
			loading = true;

			NewReadListResultHandler listener = new NewReadListResultHandler(
					this);
			ParseHttpRequestTask.Builder<NewReadListResponse> builder = new ParseHttpRequestTask.Builder<NewReadListResponse>();

			builder.setParser(
					new WoResponseParser<NewReadListResponse>(
							NewReadListResponse.class))
					.setRequestMethod(AsyncHttpRequestBaseTask.RequestMethod.GET)
					.setOnRequestListener(listener);

			// The user id and token are formatted into the URL template, while the paging values
			// go as separate request parameters.
			String userid = DBApplication.loginMessage.getAccountinfo()
					.getUserid();
			String token = DBApplication.loginMessage.getToken();

			String url = String.format(Locale.getDefault(),
					ApiUrls.newReadListUrl, userid, token);

			builder.setParam("onlyfree", 0);
			builder.setParam("pagenum", pageNum);
			builder.setParam("pagecount", PAGE_SIZE);
			builder.setParam("channelid", ApiUrls.serviceCode);
			builder.setUrl(url);

			// the formatted url carries the token, so only the template is logged
			LogUtil.logInfoDefault("fvg_list:" + ApiUrls.newReadListUrl);
			requestTask = builder.create();
			requestTask.execute();
		}
	}

	private void handleResponse(boolean ok, NewReadListResponse response) {
		// A response that arrives after the activity has started finishing is dropped, so no views
		// are touched.
		if (isFinishing())
			return;

		loading = false;
		ViewUtils.gone(loadingView);

		if (ok && response != null && response.getMessage() != null) {
			ViewUtils.gone(loadFailView);

			List<NewRead> result = response.getMessage();
			// On an empty first page the loading view is hidden, no footer is added and the list
			// stays empty.
			if (pageNum == 1 && result.size() <= 0)
				return; // 加载成功，但是没有数据

			// Example with total 45: page 1 gives 20 < 45, so pageNum becomes 2; page 2 gives 40 <
			// 45, so pageNum becomes 3; page 3 gives 60 >= 45, so hasMore ends and the footer is
			// removed.
			if (pageNum * PAGE_SIZE >= response.getTotal()) {
				hasMore = false;
				adapter.removeFooter(footerView);
			} else {
				// The footer is added only after the first page. Removing it first keeps it from
				// being added twice.
				if (pageNum == 1) {
					adapter.removeFooter(footerView);
					adapter.addFooter(footerView, null, true);
				}
				pageNum++;
			}

			newReads.addAll(result);
			adapter.getAdapter().setItems(newReads);
		} else {
			// A failed first page shows the full fail view. A failed later page keeps the list,
			// puts the fail text in the footer and shows a toast. Because pageNum is unchanged and
			// loading is cleared, the next scroll retries the same page.
			if (pageNum == 1) {
				ViewUtils.visible(loadFailView);
			} else {
				showLoading(false);
				ToastUtils.showToast(this, "加载失败");
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Cancels any pending request when the activity is destroyed.
		if (requestTask != null)
			requestTask.cancel(true);
	}

	@Override
	public void onLastItemVisible() {
		// The list can report its last row as visible many times, so this returns while a request
		// is pending or after the last page.
		if (loading || !hasMore)
			return;

		showLoading(true);
		requestPage();
	}

	@Override
	@Click(R.id.reloadBtn)
	public void onDataReady() {
		ViewUtils.visible(loadingView, loadFailView);
		// Paging returns to page one with an empty list, so the next response fills the list from
		// scratch.
		newReads = new ArrayList<NewRead>();
		pageNum = 1;
		hasMore = true;

		adapter.removeFooter(footerView);

		requestPage();
	}

	private void showLoading(boolean show) {
		if (show) {
			ViewUtils.visible(footerProgress);
			footerText.setText("加载中...");
		} else {
			ViewUtils.gone(footerProgress);
			footerText.setText("加载失败");
		}
	}

}
