/*
 * Screen that lists the books of one Special passed in as an extra. Once the views are bound, it
 * builds a list adapter that can hold headers, adds a header with the Special's image, title and
 * text, and fetches the Special's catalog with a GET request. showCatalog takes a parsed CatGroup
 * and fills the list from the first group's catalog content. A reload repeats the fetch, and
 * onDestroy cancels the pending request.
 */
package com.elsavio.dabu.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.citic.daburead.R;
import com.elsavio.dabu.action.WoResponseParser;
import com.elsavio.dabu.adapter.BookListAdapter;
import com.elsavio.dabu.adapter.HeaderFooterAdapter;
import com.elsavio.dabu.bean.CatGroup;
import com.elsavio.dabu.bean.SpecialResponse;
import com.elsavio.dabu.bean.WoBook;
import com.elsavio.dabu.config.ApiUrls;
import com.elsavio.dabu.ui.base.BaseActivity;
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
public class ZtListActivity extends BaseActivity implements ReloadableFragment {

    /**
     * The generated subclass fills this from the intent extras before the views are bound; if it
     * is null, the screen gets no list and sends no request.
     */
    @Extra
    SpecialResponse.Special special;

    @ViewById
    ListView listView;
    @ViewById
    View loadFailView;
    @ViewById
    View loadingBar;

    /**
     * Holds only the most recently started request, so that is the one onDestroy cancels.
     */
    private ParseHttpRequestTask<CatGroup> catListTask;
    private HeaderFooterAdapter<BookListAdapter> entryAdapter;

    @AfterViews
    void init() {
        showTitle("专题详情");
        // Order matters: addHeader needs the adapter from setupAdapter, and the request goes out
        // only after both are in place.
        if (special != null) {
            setupAdapter();
            addHeader();
            loadCatalog();
        }
    }

    private void addHeader() {
        View v = getLayoutInflater().inflate(R.layout.header_zt_list, null);
        ImageView iv = (ImageView) v.findViewById(R.id.mIv);
        TextView titleTv = (TextView) v.findViewById(R.id.mTitleTv);
        TextView contentTv = (TextView) v.findViewById(R.id.mContentTv);
        imageLoader.displayImage(special.getActiveImgUrl(), iv);
        titleTv.setText(special.getActivename());
        contentTv.setText(special.getActivecontent());
        entryAdapter.addHeader(v);
    }

    private void setupAdapter() {
        entryAdapter = new HeaderFooterAdapter<BookListAdapter>(listView, new BookListAdapter(
                this, imageLoader));
        listView.setAdapter(entryAdapter);
    }

    @ItemClick
    void onBookClick(WoBook book) {
        if (book != null) {
            // The CNTINDEX value is turned into a string and sent as the cntindex extra.
            startActivity(BookDetailActivity_.class, "cntindex", book.getCNTINDEX() + "");
        }
    }

    private void loadCatalog() {
        ParseHttpRequestTask.Builder<CatGroup> builder = new ParseHttpRequestTask.Builder<CatGroup>()
                .setParser(new WoResponseParser<CatGroup>(CatGroup.class))
                .setRequestMethod(AsyncHttpRequestBaseTask.RequestMethod.GET)
                .setOnRequestListener(new ZtListResultListener(this));
        String url = ApiUrls.activityCatUrl;
        builder.setParam("activityid", special.getPrikeyid());
        builder.setParam("containBooknum", "100");
        builder.setParam("clientallid", "YOUR_CLIENT_ALL_ID");
        builder.setUrl(url);
        LogUtil.logInfoDefault("cat_list:" + url);
        catListTask = builder.create();
        catListTask.execute();
    }

    public void showCatalog(boolean success, CatGroup result) {
        // A result that arrives after the activity starts finishing is dropped.
        if (isFinishing())
            return;
        // The loading bar is hidden on every outcome, but the failure view is hidden only when a
        // non-null first group arrives; otherwise its visibility is left unchanged.
        ViewUtils.gone(loadingBar);
        if (success && result != null && result.getMessage() != null
                && result.getMessage().size() > 0) {
            if (result.getMessage().get(0) != null) {
                ViewUtils.gone(loadFailView);
                entryAdapter.getAdapter().setItems(result.getMessage().get(0).getCatalogcontentlist());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (catListTask != null) {
            catListTask.cancel(true);
        }
    }

    @Click(R.id.reloadBtn)
    @Override
    public void onDataReady() {
        ViewUtils.visible(loadingBar, loadFailView);
        loadCatalog();
    }
}
