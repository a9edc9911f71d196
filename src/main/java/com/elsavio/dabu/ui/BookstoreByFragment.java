/*
 * Shows up to three zones, each with up to three book covers and titles, in a fixed grid of nine
 * image views, nine title views and three "more" views that are bound by list index. initViews
 * starts one GET request with the user id and token both set to "0" and provindex set to "11". The
 * response is parsed into a BaoyueResponse and goes to a BookstoreByResultListener built with this
 * fragment. requestTask keeps the running request so onDetach can cancel it, and the reload button
 * sends the same request again.
 */
package com.elsavio.dabu.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.citic.daburead.R;
import com.elsavio.dabu.action.WoResponseParser;
import com.elsavio.dabu.bean.BaoyueResponse;
import com.elsavio.dabu.config.ApiUrls;
import com.elsavio.dabu.ui.base.BaseFragment;
import com.elsavio.dabu.util.CommonUtils;
import com.elsavio.dabu.util.LogUtil;
import com.elsavio.ibase.task.AsyncHttpRequestBaseTask;
import com.elsavio.ibase.task.ParseHttpRequestTask;
import com.elsavio.ibase.task.core.OnRequestListener;
import com.elsavio.ibase.util.ViewUtils;

import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.ViewsById;

/**
 * 包月专区 列表
 */
@EFragment
public class BookstoreByFragment extends BaseFragment implements ReloadableFragment {

    /**
     * Entry i * 3 + j is the cover of book j in zone i, so the ids must run three per zone, zone
     * by zone.
     */
    @ViewsById({R.id.mImageView0, R.id.mImageView1, R.id.mImageView2
            , R.id.mImageView3, R.id.mImageView4, R.id.mImageView5
            , R.id.mImageView6, R.id.mImageView7, R.id.mImageView8})
    List<ImageView> coverViews;

    @ViewsById({R.id.titleTv0, R.id.titleTv1, R.id.titleTv2
            , R.id.titleTv3, R.id.titleTv4, R.id.titleTv5
            , R.id.titleTv6, R.id.titleTv7, R.id.titleTv8})
    List<TextView> titleViews;

    /**
     * Holds one view per zone; the view at index i is tagged with zone i's entity in showBookList.
     */
    @ViewsById({R.id.moreTv0, R.id.moreTv1
            , R.id.moreTv2})
    List<View> moreViews;

    @ViewById
    View loadingBar;

    @ViewById
    View loadFailView;


    /**
     * Kept so onDetach can cancel a request that is still pending.
     */
    private ParseHttpRequestTask<BaoyueResponse> requestTask;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_bookstore_by;
    }

    @AfterViews
    void initViews() {
        loadBookList();
    }

    private void loadBookList() {
        OnRequestListener listener = new BookstoreByResultListener(this);
        // Both placeholders are filled with "0", so this list is always requested as a logged-out
        // user.
        String url = String.format(Locale.getDefault(), ApiUrls.specialZoneUrl , "0", "0");
        LogUtil.logInfoDefault("by_list:" + url);
        requestTask = new ParseHttpRequestTask.Builder<BaoyueResponse>()
                .setUrl(url)
                .setParam("provindex", "11")
                .setParser(new WoResponseParser<>(BaoyueResponse.class))
                .setRequestMethod(AsyncHttpRequestBaseTask.RequestMethod.GET)
                .setOnRequestListener(listener)
                .create();
        requestTask.execute();
    }

    /**
     * Zone i writes to slots i * 3 through i * 3 + 2; for example, zone 1, book 2 lands in slot 5.
     * Zones after the third and books after the third are skipped. A null booklist leaves that
     * zone's slots unchanged, and an empty list writes nothing.
     */
    void showBookList(BaoyueResponse response) {
        List<BaoyueResponse.BaoyueEntity> zones = response.getMessage();
        int count = zones.size();
        // 最多显示三个专区，每个专区最多三本书
        for (int i = 0; i < count && i < 3; i++) {
            List<BaoyueResponse.ByBook> books = zones.get(i).getBooklist();
            // The tag is set before the listener is attached, so the listener can rely on a tag
            // being present.
            moreViews.get(i).setTag(zones.get(i));
            moreViews.get(i).setOnClickListener(new BookstoreByItemClickListener(this));
            if (books != null) {
                int bookNum = books.size();
                for (int j = 0; j < bookNum; j++) {
                    if (j < 3) {
                        imageLoader.displayImage(books.get(j).getCoverurl(), coverViews.get(i * 3 + j));
                        CommonUtils.setTextSafely(titleViews.get(i * 3 + j), books.get(j).getCntname());
                    }
                }
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops a request that is still in flight once the fragment leaves its activity.
        if (requestTask != null) {
            requestTask.cancel(true);
        }
    }

    /**
     * Runs both from the reload button and as the ReloadableFragment callback; it calls
     * ViewUtils.visible on both views and then sends the request again.
     */
    @Click(R.id.reloadBtn)
    @Override
    public void onDataReady() {
        ViewUtils.visible(loadingBar, loadFailView);

        loadBookList();
    }
}
