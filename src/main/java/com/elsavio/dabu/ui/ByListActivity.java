/*
 * Shows the books of one monthly package passed in as the mBaoyueEntity extra. With the extra
 * present it builds a header, a list adapter and a catalog GET request for the package's page
 * index. ByListResultListener receives the result. showCatalog puts the first catalog group's
 * books into the list and returns early once the activity is finishing. Reload resends the
 * request, and the task is cancelled in onDestroy.
 */
package com.elsavio.dabu.ui;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.citic.daburead.R;
import com.elsavio.dabu.action.OrderManager;
import com.elsavio.dabu.action.WoResponseParser;
import com.elsavio.dabu.adapter.BookListAdapter;
import com.elsavio.dabu.adapter.HeaderFooterAdapter;
import com.elsavio.dabu.bean.BaoyueResponse;
import com.elsavio.dabu.bean.CatGroup;
import com.elsavio.dabu.bean.WoBook;
import com.elsavio.dabu.config.ApiUrls;
import com.elsavio.dabu.ui.base.BaseActivity;
import com.elsavio.dabu.util.CommonUtils;
import com.elsavio.dabu.util.LogUtil;
import com.elsavio.ibase.task.AsyncHttpRequestBaseTask;
import com.elsavio.ibase.task.ParseHttpRequestTask;
import com.elsavio.ibase.util.ViewUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_zt_list)
public class ByListActivity extends BaseActivity implements ReloadableFragment {
    // 包月
    ProgressDialog progressDialog;
    OrderManager helper;
    @Extra
    BaoyueResponse.BaoyueEntity mBaoyueEntity;
    private ParseHttpRequestTask<CatGroup> catTask;
    @ViewById
    ListView listView;
    @ViewById
    View loadingBar;
    @ViewById
    View loadFail;
    private HeaderFooterAdapter<BookListAdapter> adapter;

    @AfterViews
    void initViews() {
        // All setup depends on the extra; without it no adapter, header or request is made.
        if (mBaoyueEntity != null) {
            progressDialog = CommonUtils.createLoadingDialog(this);
            helper = new OrderManager(this);
            // The adapter must exist before addHeader, which adds the header view to it.
            setupAdapter();
            addHeader();
            loadCatalog();
        }
    }

    private void addHeader() {
        View headerView = getLayoutInflater().inflate(R.layout.header_by_list, null);
        TextView mTitleTv = (TextView) headerView.findViewById(R.id.mTitleTv);
        TextView mContentTv = (TextView) headerView.findViewById(R.id.mContentTv);
        Button mActionBtn = (Button) headerView.findViewById(R.id.actionBtn);
        mTitleTv.setText(mBaoyueEntity.getIndepname());
        showTitle(mBaoyueEntity.getIndepname());
        mContentTv.setText(mBaoyueEntity.getIndepdesc());
        // Button state: isordered "1" with status 3 gives a disabled button with yes_cancel_by;
        // isordered "1" with any other status gives cancel_by; anything else, including null,
        // gives do_by, as with the entities built in BookstoreTjFragment.
        if ("1".equals(mBaoyueEntity.getIsordered())) {
            if (mBaoyueEntity.getStatus() == 3) {
                mActionBtn.setEnabled(false);
                mActionBtn.setText(getString(R.string.yes_cancel_by));
                // 已取消，置灰按钮
            } else {
                mActionBtn.setText(getString(R.string.cancel_by));
            }
        } else {
            mActionBtn.setText(getString(R.string.do_by));
        }
        // The listener gets the button so it can act on that same button.
        mActionBtn.setOnClickListener(new ByListActionButtonClickListener(this, mActionBtn));
        adapter.addHeader(headerView);
    }

    private void setupAdapter() {
        adapter = new HeaderFooterAdapter<BookListAdapter>(listView, new BookListAdapter(this, imageLoader));
        listView.setAdapter(adapter);
    }

    @ItemClick
    void onBookClick(WoBook book) {
        // Null rows are ignored; the book index is passed as a string.
        if (book != null) {
            startActivity(BookDetailActivity_.class, "cntindex", "" + book.getCNTINDEX());
        }
    }

    private void loadCatalog() {
        ByListResultListener catListener = new ByListResultListener(this);
        ParseHttpRequestTask.Builder<CatGroup> builder = new ParseHttpRequestTask.Builder<CatGroup>()
                .setParser(new WoResponseParser<>(CatGroup.class))
                .setRequestMethod(AsyncHttpRequestBaseTask.RequestMethod.GET)
                .setOnRequestListener(catListener);
        String url = ApiUrls.catalogContentUrl;
        // pageindex is set twice, first to 199 and then to the package's page index, such as 147
        // for the first banner in BookstoreTjFragment.
        builder.setParam("pageindex", "199").setParam("limitnum", "4").setParam("containbook", "1")
                .setParam("containbooknum", "100").setParam("cnttype", "1").setParam("pageindex", mBaoyueEntity.getIndeppageindex());
        builder.setUrl(url);
        LogUtil.logInfoDefault("cat_list:" + url);
        catTask = builder.create();
        catTask.execute();
    }

    void showCatalog(boolean success, CatGroup catalog) {
        // Results that arrive while the activity is finishing are dropped before any view is
        // touched.
        if (isFinishing()) {
            return;
        }
        // The loading bar is hidden whatever the outcome, but the failure view is hidden only when
        // a first catalog group exists.
        ViewUtils.gone(loadingBar);
        if (success && catalog != null) {
            // An empty or null message list, or a null first group, leaves the list unchanged.
            if (catalog.getMessage() != null && catalog.getMessage().size() > 0 && catalog.getMessage().get(0) != null) {
                ViewUtils.gone(loadFail);
                adapter.getAdapter().setItems(catalog.getMessage().get(0).getCatalogcontentlist());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the request if it was created.
        if (catTask != null) {
            catTask.cancel(true);
        }
    }

    @Override
    @Click(R.id.reloadBtn)
    public void onDataReady() {
        ViewUtils.visible(loadingBar, loadFail);
        // Builds and runs a new request each time.
        loadCatalog();
    }
}
