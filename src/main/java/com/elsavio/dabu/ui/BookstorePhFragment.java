/*
 * Requests catalog content from ApiUrls.catalogContentUrl with fixed query values, parses it into
 * a CatGroup, and passes the outcome to a BookstorePhResultListener built with this fragment.
 * initViews sends the request as soon as the views exist. requestTask lets onDetach cancel the
 * request while it is pending. The reload button, also the ReloadableFragment callback, repeats
 * the identical request.
 */
package com.elsavio.dabu.ui;

import android.view.View;
import android.view.ViewGroup;

import com.citic.daburead.R;
import com.elsavio.dabu.action.WoResponseParser;
import com.elsavio.dabu.bean.CatGroup;
import com.elsavio.dabu.config.ApiUrls;
import com.elsavio.dabu.ui.base.BaseFragment;
import com.elsavio.dabu.util.LogUtil;
import com.elsavio.ibase.task.AsyncHttpRequestBaseTask;
import com.elsavio.ibase.task.ParseHttpRequestTask;
import com.elsavio.ibase.task.core.OnRequestListener;
import com.elsavio.ibase.util.ViewUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 书城 排行
 */
@EFragment
public class BookstorePhFragment extends BaseFragment implements ReloadableFragment {

    @ViewById
    ViewGroup container;

    @ViewById
    View loadingBar;

    @ViewById
    View loadFailView;

    private ParseHttpRequestTask<CatGroup> requestTask;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_bookstore_ph;
    }

    @AfterViews
    void initViews() {
        loadRankings();
    }

    private void loadRankings() {
        OnRequestListener listener = new BookstorePhResultListener(this);
        String url = ApiUrls.catalogContentUrl;
        LogUtil.logInfoDefault("tj_list:" + url);
        // Every parameter is a literal, so each call, reloads included, sends pageindex, limitnum,
        // containbook, containbooknum and cnttype with the same values.
        requestTask = new ParseHttpRequestTask.Builder<CatGroup>()
                .setUrl(url)
                .setParam("pageindex", "308")
                .setParam("limitnum", "4")
                .setParam("containbook", "1")
                .setParam("containbooknum", "3")
                .setParam("cnttype", "1")
                .setParser(new WoResponseParser<>(CatGroup.class))
                .setRequestMethod(AsyncHttpRequestBaseTask.RequestMethod.GET)
                .setOnRequestListener(listener)
                .create();
        requestTask.execute();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels a request that is still pending once the fragment leaves its activity.
        if (requestTask != null) {
            requestTask.cancel(true);
        }
    }

    @Click(R.id.reloadBtn)
    @Override
    public void onDataReady() {
        // Calls ViewUtils.visible on both views, then sends the same request again.
        ViewUtils.visible(loadingBar, loadFailView);

        loadRankings();
    }

}
