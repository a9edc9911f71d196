/*
 * When attached to an activity that implements PageLoaderSource, init takes the page size and
 * adapter from it and loads page one. Each response is appended to items, and the response itself
 * says through hasNext whether another page follows. Scrolling to the last row loads the next
 * page, and the reload button resets paging to page one. The loading and hasMore flags keep at
 * most one request pending and stop requests after the last page.
 */
package com.elsavio.dabu.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.citic.daburead.R;
import com.elsavio.dabu.adapter.HeaderFooterAdapter;
import com.elsavio.dabu.bean.PageResponseResult;
import com.elsavio.dabu.ui.base.BaseFragment;
import com.elsavio.dabu.views.ptrf.PullToRefreshBase;
import com.elsavio.dabu.views.ptrf.PullToRefreshListView;
import com.elsavio.ibase.adapter.SingleTypeAdapter;
import com.elsavio.ibase.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Fragment showing a paged list whose adapter and page requests come from
 * the hosting activity.
 */
@EFragment
public class PageLoaderListFragment<T> extends BaseFragment implements
		ReloadableFragment, PullToRefreshBase.OnLastItemVisibleListener {
	/**
	 * Fallback page size, used when the source returns zero or less.
	 */
	private static final int PAGE_SIZE = 20;
	@ViewById PullToRefreshListView listView;

	@ViewById View loadingView;

	@ViewById View loadFailView;

	/**
	 * Set only when the host activity implements PageLoaderSource; otherwise init does nothing.
	 */
	private PageLoaderSource<T> dataSource;

	/**
	 * pageNum is the one-based next page to load. pageSize comes from the source; for example, a
	 * source returning 0 leaves 20.
	 */
	private int pageNum = 1, pageSize;
	private boolean loading, hasMore = true;

	private List<T> items = new ArrayList<T>();

	private View footerView;
	private View footerProgress;
	private TextView footerText;

	private HeaderFooterAdapter<SingleTypeAdapter<T>> adapter;

	@Override public void onAttach(final Activity activity) {
		super.onAttach(activity);

		// The cast is unchecked: the element type T is not verified here.
		if (activity instanceof PageLoaderSource)
			dataSource = (PageLoaderSource<T>) activity;
	}

	@AfterViews void init() {
		// Without a source, no footer, adapter or request is set up.
		if (dataSource == null)
			return;

		initFooter();
		pageSize = dataSource.getPageSize();
		if (pageSize <= 0)
			pageSize = PAGE_SIZE;
		initList(dataSource.createAdapter());
		loadPage();
	}

	@SuppressLint("InflateParams")
	private void initFooter() {
		footerView = LayoutInflater.from(getActivity()).inflate(
				R.layout.bs_footer_loading, null);
		footerProgress = footerView.findViewById(R.id.footerPb);
		footerText = (TextView) footerView.findViewById(R.id.footerTv);
	}

	private void initList(final SingleTypeAdapter<T> adapterList) {
		adapter = new HeaderFooterAdapter<>(
				listView.getRefreshableView(), adapterList);

		listView.setOnLastItemVisibleListener(this);
		listView.setAdapter(adapter);
	}

	/**
	 * Load a page number
	 */
	public void loadPage() {
		loading = true;
		// The source builds the request for this page and size; the fragment only attaches its
		// result listener and runs it. dataSource must be set, which init has already checked.
		dataSource.buildPageRequest(pageNum, pageSize)
				.setOnRequestListener(PageLoaderResultListener.create(this))
				.execute();
	}

	/**
	 * requestCode and msg are not used. Only the success flag and the response are handled.
	 */
	final void onPageResult(final int requestCode, final boolean ok,
			final PageResponseResult response, final String msg) {
		handleResult(ok, response);
	}

	private void handleResult(final boolean ok,
			final PageResponseResult<T> response) {
		// Results that arrive after the fragment is detached or no longer usable are dropped.
		if (!isUsable() || isDetached())
			return;

		loading = false;
		ViewUtils.gone(loadingView);

		if (ok && response != null && response.pageResult() != null) {
			ViewUtils.gone(loadFailView);

			final List<T> result = response.pageResult();
			if (pageNum == 1 && result.size() <= 0)
				return; // 加载成功，但是没有数据

			// The response decides through hasNext, given the current page and size, whether more
			// pages remain.
			if (!response.hasNext(pageNum, pageSize)) {
				hasMore = false;
				adapter.removeFooter(footerView);
			} else {
				// The footer is added once, after page one. Removing it first avoids a duplicate.
				if (pageNum == 1) {
					adapter.removeFooter(footerView);
					adapter.addFooter(footerView, null, true);
				}
				pageNum++;
			}

			items.addAll(result);
			adapter.getAdapter().setItems(items);
		} else {
			// A failed first page shows the fail view. A failed later page keeps the list and
			// shows the fail text and a toast; because pageNum is unchanged, the next scroll
			// retries the same page.
			if (pageNum == 1) {
				ViewUtils.visible(loadFailView);
			} else {
				showLoading(false);
				showToast("加载失败");
			}
		}

	}

	@Override
	public void onLastItemVisible() {
		// Skips while a request is pending or after the last page, since the last row can be
		// reported visible repeatedly.
		if (loading || !hasMore)
			return;

		showLoading(true);
		loadPage();

	}

	@Override
	@Click(R.id.reloadBtn)
	public void onDataReady() {
		// Paging returns to page one with an empty list, so the next response fills it from
		// scratch.
		ViewUtils.visible(loadingView);
		items = new ArrayList<T>();
		pageNum = 1;
		hasMore = true;

		adapter.removeFooter(footerView);

		loadPage();
	}

	private void showLoading(final boolean show) {
		if (show) {
			ViewUtils.visible(footerProgress);
			footerText.setText("加载中...");
		} else {
			ViewUtils.gone(footerProgress);
			footerText.setText("加载失败");
		}
	}

	@Override public int getContentLayoutId() {
		return R.layout.bs_list_fragment;
	}
}
