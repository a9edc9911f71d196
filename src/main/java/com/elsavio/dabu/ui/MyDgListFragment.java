/*
 * Shows the signed-in user's subscription list 20 items at a time and loads the next page when the
 * last row scrolls into view. init builds the footer and adapter, then requests page 1.
 * requestPage sends a GET with paging parameters, and the result comes back through onPageLoaded
 * into handleResponse, which appends items and either advances pageNum or ends paging. pageNum,
 * hasMore and loading are shared by these steps, and onDataReady resets them to start again from
 * page 1.
 */
package com.elsavio.dabu.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.citic.daburead.R;
import com.elsavio.dabu.DBApplication;
import com.elsavio.dabu.adapter.HeaderFooterAdapter;
import com.elsavio.dabu.adapter.SubscribeAdapter;
import com.elsavio.dabu.action.WoResponseParser;
import com.elsavio.dabu.bean.DgEntity;
import com.elsavio.dabu.bean.DgListResponse;
import com.elsavio.dabu.config.ApiUrls;
import com.elsavio.dabu.ui.base.BaseFragment;
import com.elsavio.dabu.util.LogUtil;
import com.elsavio.dabu.views.ptrf.PullToRefreshBase;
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
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment
public class MyDgListFragment extends BaseFragment implements ReloadableFragment, PullToRefreshBase.OnLastItemVisibleListener {

	/**
	 * 20 items per request.
	 */
	private static final int PAGE_SIZE=20;

	@ViewById
	PullToRefreshListView listView;

	@ViewById
	View loadingBar;

	@ViewById
	View loadFailView;

	/**
	 * Wraps the item adapter so the loading footer can be added and removed.
	 */
	private HeaderFooterAdapter<SubscribeAdapter> adapter;

	private View footerView;
	private View footerProgress;
	private TextView footerText;

	/**
	 * Next page to request, starting at 1; it advances only after a page that is not the last.
	 */
	private int pageNum = 1;
	private boolean hasMore = true;
	/**
	 * True while a request is in flight, which keeps onLastItemVisible from sending a second one.
	 */
	private boolean loading;

	private ParseHttpRequestTask<DgListResponse> requestTask;
	private List<DgEntity> items = new ArrayList<DgEntity>();

	@Override
	public int getContentLayoutId() {
		return R.layout.bs_list_fragment;
	}

	@AfterViews
	void init() {
		initFooter();

		// The adapter has to exist before the request because handleResponse writes into it.
		initAdapter();

		requestPage();
	}

	private void initFooter() {
		footerView = LayoutInflater.from(getActivity()).inflate(R.layout.bs_footer_loading, null);
		footerProgress = footerView.findViewById(R.id.footerPb);
		footerText = (TextView) footerView.findViewById(R.id.footerTv);
	}

	private void initAdapter() {
		adapter = new HeaderFooterAdapter<>(listView.getRefreshableView(), new SubscribeAdapter(getActivity(), imageLoader));
		listView.setOnLastItemVisibleListener(this);
		listView.setAdapter(adapter);
		listView.getRefreshableView().setEmptyView(findViewById(R.id.emptyView));
	}

	@ItemClick
	void onItemClick(DgEntity item) {
		if (item != null) {
			startActivity(BookDetailActivity_.class, "cntindex", "" + item.getCntindex());
		}
	}

	private void requestPage() {
		// When the user is not signed in, nothing is sent and loading stays false.
		if (DBApplication.isLoggedIn()) {
			loading = true;

			OnRequestListener listener = MyDgListResultListener.create(this);
			ParseHttpRequestTask.Builder<DgListResponse> httpTaskBuilder = new ParseHttpRequestTask.Builder<DgListResponse>()
					.setParser(new WoResponseParser<>(DgListResponse.class))
					.setRequestMethod(AsyncHttpRequestBaseTask.RequestMethod.GET)
					.setOnRequestListener(listener);

			String userid = DBApplication.loginMessage.getAccountinfo().getUserid();
			String token = DBApplication.loginMessage.getToken();
			// The user id and token are placed in the URL, while paging and channel go as
			// parameters.
			String requestUrl = String.format(Locale.getDefault(), ApiUrls.subListUrl, userid, token);
			httpTaskBuilder.setParam("chargetype", 0);
			httpTaskBuilder.setParam("pagenum", pageNum);
			httpTaskBuilder.setParam("pagecount", PAGE_SIZE);
			httpTaskBuilder.setParam("channelid", ApiUrls.serviceCode);
			httpTaskBuilder.setUrl(requestUrl);
			// The token is masked so it does not end up in the log.
			LogUtil.logInfoDefault("dg_list:" + String.format(Locale.getDefault(), ApiUrls.subListUrl, userid, "***"));

			requestTask = httpTaskBuilder.create();
			requestTask.execute();
		}
	}

	final void onPageLoaded(int requestCode, final boolean success, DgListResponse data, String errMsg) {
		handleResponse(success, data);
	}

	private void handleResponse(boolean success, DgListResponse data) {
		// Returns before touching any view once the fragment is unusable or detached; loading then
		// stays true.
		if (!isUsable() || isDetached()) {
			return;
		}

		loading = false;
		ViewUtils.gone(loadingBar);
		if (success && data != null && data.getMessage() != null) {
			ViewUtils.gone(loadFailView);

			List<DgEntity> pageItems = data.getMessage();
			// An empty first page still hands the list to the adapter so the empty view can show.
			if (pageNum == 1 && pageItems.size() <= 0) {
				adapter.getAdapter().setItems(items);
			} else {
				// Example with total 45: page 1 gives 20 < 45, so the footer is added and pageNum
				// becomes 2; page 2 gives 40 < 45, so pageNum becomes 3; page 3 gives 60 >= 45, so
				// hasMore turns false and the footer is removed.
				if (pageNum * PAGE_SIZE >= data.getTotal()) {
					hasMore = false;
					adapter.removeFooter(footerView);
				} else {
					// Removing before adding keeps the footer from being attached twice.
					if (pageNum == 1) {
						adapter.removeFooter(footerView);
						adapter.addFooter(footerView, null, true);
					}
					++pageNum;
				}

				items.addAll(pageItems);

				SubscribeAdapter itemsAdapter = adapter.getAdapter();
				itemsAdapter.setItems(items);
			}
		} else {
			// A failed first page shows the error view; a failed later page keeps pageNum, so the
			// next scroll to the end asks for the same page again.
			if (pageNum == 1) {
				ViewUtils.visible(loadFailView);
			} else {
				setFooterLoading(false);
				showToast("加载失败");
			}
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		if (requestTask != null) {
			// Cancels any outstanding request when the fragment leaves its activity.
			requestTask.cancel(true);
		}
	}

	@Override
	public void onLastItemVisible() {
		if (loading || !hasMore) {
			return;
		}
		setFooterLoading(true);
		requestPage();
	}

	@Click(R.id.reloadBtn)
	@Override
	public void onDataReady() {
		ViewUtils.visible(loadingBar, loadFailView);
		// A new list is created instead of clearing the old one, and pageNum and hasMore go back
		// to their start values so paging begins again at page 1.
		items = new ArrayList<>();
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
}
