/*
 * Requests the catalog list with a GET to ApiUrls.catalogListUrl, parses it into a
 * ClassificationResponse, and passes the outcome to a BookstoreFlResultListener built with this
 * fragment. The RecyclerView gets a two-column grid before the request starts. requestTask lets
 * onDetach cancel a pending request. The reload button, which is also the ReloadableFragment
 * callback, sends the request again.
 */
package com.elsavio.dabu.ui;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.citic.daburead.R;
import com.elsavio.dabu.action.WoResponseParser;
import com.elsavio.dabu.bean.ClassificationResponse;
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
 * 分类
 */
@EFragment
public class BookstoreFlFragment extends BaseFragment implements ReloadableFragment {

    @ViewById
    RecyclerView recyclerView;

    @ViewById
    View loadingBar;

    @ViewById
    View loadFailView;

    private ParseHttpRequestTask<ClassificationResponse> requestTask;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_bookstore_fl;
    }

    @AfterViews
    void initViews() {
        // The layout manager is set before the request is sent, so it is already in place when
        // data arrives.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        loadCategories();
    }

    private void loadCategories() {
        OnRequestListener listener = new BookstoreFlResultListener(this);
        // Carries no query parameters, so every reload sends an identical request.
        String url = ApiUrls.catalogListUrl;
        LogUtil.logInfoDefault("fl_list:" + url);
        requestTask = new ParseHttpRequestTask.Builder<ClassificationResponse>()
                .setUrl(url)
                .setParser(new WoResponseParser<>(ClassificationResponse.class))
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
        // Calls ViewUtils.visible on both views before requesting again.
        ViewUtils.visible(loadingBar, loadFailView);

        loadCategories();
    }
}
