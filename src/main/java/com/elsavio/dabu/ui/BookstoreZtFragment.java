/*
 * Lists specials from one GET request of up to 100 entries, shown through a SpecialAdapter; the
 * result is handled by BookstoreZtResultListener, which gets this fragment. Tapping a special
 * opens ZtListActivity_ with it as the mSpecial extra. Reload shows the loading views and resends
 * the same request. The request is cancelled on detach.
 */
package com.elsavio.dabu.ui;

import android.view.View;
import android.widget.ListView;

import com.citic.daburead.R;
import com.elsavio.dabu.action.WoResponseParser;
import com.elsavio.dabu.adapter.SpecialAdapter;
import com.elsavio.dabu.bean.SpecialResponse;
import com.elsavio.dabu.config.ApiUrls;
import com.elsavio.dabu.ui.base.BaseFragment;
import com.elsavio.dabu.util.LogUtil;
import com.elsavio.ibase.task.AsyncHttpRequestBaseTask;
import com.elsavio.ibase.task.ParseHttpRequestTask;
import com.elsavio.ibase.util.ViewUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment
public class BookstoreZtFragment extends BaseFragment implements ReloadableFragment {

    @ViewById
    ListView listView;
    @ViewById
    View loadingBar;
    @ViewById
    View loadFail;
    SpecialAdapter adapter;
    private ParseHttpRequestTask<SpecialResponse> specialTask;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_bookstore_zt;
    }

    @AfterViews
    void initViews() {
        // The adapter is set on the list before the request goes out, so the list already has one
        // when a result can arrive.
        adapter = new SpecialAdapter(getActivity(), imageLoader);
        listView.setAdapter(adapter);
        loadSpecials();
    }

    private void loadSpecials() {
        BookstoreZtResultListener specialListener = new BookstoreZtResultListener(this);
        String url = ApiUrls.activityListUrl;
        LogUtil.logInfoDefault("zt_list:" + url);
        // Asks for page 1 with 100 items and passes ApiUrls.serviceCode as the channel id.
        specialTask = new ParseHttpRequestTask.Builder<SpecialResponse>().setUrl(url)
                .setParam("clientType", "1").setParam("activetype", "2").setParam("specialtype", "1")
                .setParam("pagenum", "1").setParam("pagecount", "100").setParam("channelid", ApiUrls.serviceCode)
                .setParser(new WoResponseParser<>(SpecialResponse.class))
                .setRequestMethod(AsyncHttpRequestBaseTask.RequestMethod.GET)
                .setOnRequestListener(specialListener).create();
        specialTask.execute();
    }

    @ItemClick
    void onSpecialItemClick(SpecialResponse.Special special) {
        startActivity(ZtListActivity_.class, "mSpecial", special);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Null until loadSpecials has run once.
        if (specialTask != null) {
            specialTask.cancel(true);
        }
    }

    @Override
    @Click(R.id.reloadBtn)
    public void onDataReady() {
        ViewUtils.visible(loadingBar, loadFail);
        // Builds a new task, so the field then holds the latest request for onDetach to cancel.
        loadSpecials();
    }



}
