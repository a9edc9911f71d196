/*
 * Comment list for one content item built on a shared page-loader base class. It supplies the
 * request for a given page, a page size of 10 and the row adapter, and sets the title before the
 * base class's own list setup. The request sends the same parameters as BookCommentListActivity,
 * with guests sent "0" as both the user id and the token.
 */
package com.elsavio.dabu.ui;

import android.support.annotation.NonNull;

import com.elsavio.dabu.DBApplication;
import com.elsavio.dabu.action.WoResponseParser;
import com.elsavio.dabu.adapter.CommentAdapter;
import com.elsavio.dabu.bean.WoComment;
import com.elsavio.dabu.bean.WoCommentResponse2;
import com.elsavio.dabu.config.ApiUrls;
import com.elsavio.ibase.adapter.SingleTypeAdapter;
import com.elsavio.ibase.task.AsyncHttpRequestBaseTask;
import com.elsavio.ibase.task.ParseHttpRequestTask;

import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

/**
 * 评论
 */
@EActivity
public class BookCommentListActivity2 extends BsPageLoaderListActivity<WoComment> {

    @Extra
    String cntIndex;

    @Override
    @AfterViews
    protected void showPageLoaderList() {
        showTitle("评论");
        // The title is set first, then the base class's list setup runs.
        super.showPageLoaderList();
    }

    @NonNull
    @Override
    public ParseHttpRequestTask.Builder<WoCommentResponse2> buildPageRequest(int pageNum, int pageSize) {
        String url;
        String userId = "0";
        String token = "0";
        // When logged in, the account's user id and token replace the "0" defaults.
        if (DBApplication.isLoggedIn()) {
            userId = DBApplication.loginMessage.getAccountinfo().getUserid();
            token = DBApplication.loginMessage.getToken();
        }
        url = String.format(Locale.getDefault(), ApiUrls.commentListUrl, userId, token);
        // Returned unfinished: no listener is set and create() is not called, so both are left to
        // the caller, which also chooses pageNum and pageSize.
        return new ParseHttpRequestTask
                .Builder<WoCommentResponse2>()
                .setUrl(url)
                .setParam("cntindex", cntIndex)
                .setParam("pagenum", pageNum)
                .setParam("pagecount", pageSize)
                .setParam("channelid", ApiUrls.serviceCode)
                .setRequestMethod(AsyncHttpRequestBaseTask.RequestMethod.GET)
                .setParser(new WoResponseParser<>(WoCommentResponse2.class));
    }

    @Override
    public int getPageSize() {
        // Ten comments per page.
        return 10;
    }

    @NonNull
    @Override
    public SingleTypeAdapter<WoComment> createAdapter() {
        // Rows share the activity's image loader.
        return new CommentAdapter(this, imageLoader);
    }
}
