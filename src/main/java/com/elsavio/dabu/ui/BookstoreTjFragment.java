/*
 * Fills a bookstore tab from three GET requests sent together: a list from bannerListUrl, catalog
 * groups with their books, and banner info, each handled by its own listener class that receives
 * this fragment. loadedFlags holds one slot per request; null means pending and true or false is
 * the outcome. updateLoadingState waits for those outcomes before it hides the loading bar. Reload
 * resends only the requests whose slot is not true. All three tasks are cancelled on detach. Two
 * fixed banner images each open a monthly package list.
 */
package com.elsavio.dabu.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.citic.daburead.R;
import com.elsavio.dabu.action.WoResponseParser;
import com.elsavio.dabu.bean.BaoyueResponse;
import com.elsavio.dabu.bean.BookstoreTjLbMessage;
import com.elsavio.dabu.bean.CatGroup;
import com.elsavio.dabu.bean.TjBanner;
import com.elsavio.dabu.config.ApiUrls;
import com.elsavio.dabu.ui.base.BaseFragment;
import com.elsavio.dabu.util.LogUtil;
import com.elsavio.dabu.views.PointsView;
import com.elsavio.dabu.views.vp.AutoScrollLoopViewPager;
import com.elsavio.ibase.task.AsyncHttpRequestBaseTask;
import com.elsavio.ibase.task.ParseHttpRequestTask;
import com.elsavio.ibase.task.parser.GsonParser;
import com.elsavio.ibase.util.ViewUtils;

import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.ViewsById;

@EFragment
public class BookstoreTjFragment extends BaseFragment implements View.OnClickListener, ReloadableFragment {

    @ViewById
    AutoScrollLoopViewPager bannerPager;
    @ViewById
    PointsView pointsView;
    @ViewById
    ViewGroup contentContainer;
    @ViewById
    View loadingBar;
    @ViewById
    View loadFail;
    @ViewById
    EditText searchEdit;
    @ViewsById({R.id.mBannerIv0, R.id.mBannerIv1})
    List<ImageView> bannerViews;
    private ParseHttpRequestTask<BookstoreTjLbMessage> lbTask;
    private ParseHttpRequestTask<CatGroup> catTask;
    private ParseHttpRequestTask<TjBanner> bannerTask;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_bookstore_tj;
    }
    /**
     * 三个请求的加载情况（三者全部加载完成才结束显示加载条
     */
    Boolean[] loadedFlags = new Boolean[3];

    /**
     * Runs after the views are bound, and again whenever the view is rebuilt. Each run sends all
     * three requests again, with their flags cleared.
     */
    @AfterViews
    void initViews() {
        loadedFlags = new Boolean[3];
        setupBanner();
        setupSearch();
        loadLbList();
        loadCatList();
        loadBanners();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        searchEdit.clearFocus();
    }

    private void setupBanner() {
        // getDimension returns pixels as a float; the cast truncates it to the int size given to
        // the points.
        int width = (int) getResources().getDimension(R.dimen.bookstore_tj_point_s);
        pointsView.setPointWh(width);
        bannerPager.setInterval(3000L);
        bannerPager.setOnPageChangeListener(new BookstoreTjPageChangeListener(this));
    }

    private void setupSearch() {
        searchEdit.setOnEditorActionListener(new BookstoreTjSearchEditorListener(this));
    }

    private void loadLbList() {
        // Fills page 1 and size 6 into the URL template with the default locale; commonParams is
        // added after formatting, so any % in it is not read as a format sign.
        String url = String.format(Locale.getDefault(), ApiUrls.bannerListUrl, 1, 6);
        url += ApiUrls.commonParams;
        LogUtil.logInfoDefault("lb_url:" + url);
        BookstoreTjLbResultListener lbListener = new BookstoreTjLbResultListener(this);
        // Kept in a field so that onDetach can cancel it.
        lbTask = new ParseHttpRequestTask.Builder<BookstoreTjLbMessage>()
                .setUrl(url)
                .setRequestMethod(AsyncHttpRequestBaseTask.RequestMethod.GET)
                .setOnRequestListener(lbListener) // 列表加载
                .setParser(new WoResponseParser<>(BookstoreTjLbMessage.class)).create();
        lbTask.execute();
    }

    private void loadCatList() {
        BookstoreTjGroupResultListener groupListener = new BookstoreTjGroupResultListener(this);
        String url = ApiUrls.catalogContentUrl;
        LogUtil.logInfoDefault("tj_list:" + url);
        // Same catalog query as ByListActivity except containbooknum is 6 here, not 100.
        catTask = new ParseHttpRequestTask.Builder<CatGroup>()
                .setUrl(url)
                .setParam("pageindex", "199")
                .setParam("limitnum", "4")
                .setParam("containbook", "1")
                .setParam("containbooknum", "6")
                .setParam("cnttype", "1").setParser(new WoResponseParser<>(CatGroup.class))
                .setRequestMethod(AsyncHttpRequestBaseTask.RequestMethod.GET)
                .setOnRequestListener(groupListener).create();
        catTask.execute();
    }

    private void loadBanners() {
        BookstoreTjBannerResultListener bannerListener = new BookstoreTjBannerResultListener(this);
        String url = ApiUrls.host + "/ReaderInterface//BannerInfoServlet";
        LogUtil.logInfoDefault("tj_banner_list:" + url);
        // Parsed with plain GsonParser into TjBanner rather than WoResponseParser like the other
        // two requests.
        bannerTask = new ParseHttpRequestTask.Builder<TjBanner>().
                setUrl(url).
                setParam("method", "get").setParser(new GsonParser<TjBanner>(TjBanner.class)).
                setRequestMethod(AsyncHttpRequestBaseTask.RequestMethod.GET).
                setOnRequestListener(bannerListener).create();
        bannerTask.execute();
    }

    final void updateLoadingState() {
        boolean allSuccess = true;
        // Walks the slots in order; a null met before any false means a request is still pending,
        // so the views stay as they are. Example: {true, null, true} returns at index 1; {true,
        // true, true} hides the loading bar with allSuccess true; {true, false, true} stops at
        // index 1 with allSuccess false.
        for (Boolean success : loadedFlags) {
            if (success == null) {
                return;
            }
            if (!success) {
                allSuccess = false;
                break;
            }
        }
        ViewUtils.gone(loadingBar);
        // allSuccess decides how the failure view is shown.
        ViewUtils.gone(loadFail, allSuccess);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Each task is cancelled only if it was ever created.
        if (lbTask != null) {
            lbTask.cancel(true);
        }
        if (catTask != null) {
            catTask.cancel(true);
        }
        if (bannerTask != null) {
            bannerTask.cancel(true);
        }
    }

    @Override
    @Click(R.id.reloadBtn)
    public void onDataReady() {
        // Reload only the requests that have not succeeded yet
        ViewUtils.visible(loadingBar, loadFail);
        for (int k = 0; k < loadedFlags.length; k++) {
            // Both pending and failed slots are reset to null and sent again, so
            // updateLoadingState waits for them anew. Example: {true, false, null} keeps slot 0,
            // and reloads banners for slot 1 and the catalog for slot 2. Slot order here is list,
            // banners, catalog, which differs from the order in initViews.
            if (loadedFlags[k] == null || !loadedFlags[k]) {
                loadedFlags[k] = null;
                switch (k) {
                    case 0:
                        loadLbList();
                        break;
                    case 1:
                        loadBanners();
                        break;
                    case 2:
                        loadCatList();
                        break;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each banner builds an entity with a fixed name, description and page index, 147 or 149,
        // and sends it to ByListActivity_ as the mBaoyueEntity extra. That activity uses the page
        // index as its catalog pageindex. Because isordered is never set, it shows the subscribe
        // text on its action button.
        switch (v.getId()) {
            case R.id.mBannerIv0: {
                BaoyueResponse.BaoyueEntity mBaoyueEntity = new BaoyueResponse.BaoyueEntity();
                mBaoyueEntity.setIndepdesc("畅销热书一网打尽，仅需5元即可畅读50本，每月还有20本火爆畅销书加入。");
                mBaoyueEntity.setIndepname("畅销图书包");
                mBaoyueEntity.setIndeppageindex("147");
                startActivity(ByListActivity_.class, "mBaoyueEntity", mBaoyueEntity);
            }
            break;
            case R.id.mBannerIv1: {
                BaoyueResponse.BaoyueEntity mBaoyueEntity = new BaoyueResponse.BaoyueEntity();
                mBaoyueEntity.setIndepdesc("明星大咖云集，名家经典荟萃...仅需8元，即可畅享100本，每月还有30本名家作品加入。");
                mBaoyueEntity.setIndepname("名家精品包");
                mBaoyueEntity.setIndeppageindex("149");
                startActivity(ByListActivity_.class, "mBaoyueEntity", mBaoyueEntity);
            }
            break;
        }
    }
    
}
