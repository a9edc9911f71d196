/*
 * Sets the top bar up for writing a comment and wires its more button to
 * CommentSubmitClickListener. postComment builds a POST request carrying the book index, the text
 * and the service code, with the user's id and token in the url, and hands the parsed reply to
 * CommentResultListener.
 */
package com.elsavio.dabu.ui;

import android.widget.EditText;

import com.citic.daburead.R;
import com.elsavio.dabu.DBApplication;
import com.elsavio.dabu.bean.StringResponse;
import com.elsavio.dabu.config.ApiUrls;
import com.elsavio.dabu.ui.base.BaseActivity;
import com.elsavio.dabu.util.LogUtil;
import com.elsavio.ibase.task.AsyncHttpRequestBaseTask;
import com.elsavio.ibase.task.ParseHttpRequestTask;
import com.elsavio.ibase.task.parser.GsonParser;

import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * One text field for a comment on the book named by cntIndex, posted with
 * the top bar's button. On success the screen closes with RESULT_OK.
 */
@EActivity(R.layout.activity_comment)
public class CommentActivity extends BaseActivity {

    @ViewById(R.id.commentEt)
    EditText commentEditText;
    @Extra
    String cntIndex;

    private ParseHttpRequestTask<StringResponse> commentTask;

    @AfterViews
    void initViews() {
        showTitle("写评论");
        setMoreText("发表");
        setMoreButtonGone(false);
        moreButton.setOnClickListener(new CommentSubmitClickListener(this));
    }

    /**
     * content is sent as given, with no empty or length check here.
     */
    void postComment(String content) {
        // A user who is not logged in sends "0" as both the user id and the token.
        String userId = "0";
        String token = "0";
        // When logged in, loginMessage is read for both values, so its account info must be
        // present.
        if (DBApplication.isLoggedIn()) {
            userId = DBApplication.loginMessage.getAccountinfo().getUserid();
            token = DBApplication.loginMessage.getToken();
        }
        // User id and token travel in the url, while the book index and text go as request
        // parameters below.
        String url = String.format(Locale.getDefault(), ApiUrls.optCommentUrl, userId, token);
        LogUtil.logInfoDefault("comment_url:" + url);
        commentTask = new ParseHttpRequestTask.Builder<StringResponse>()
                .setUrl(url)
                .setParam("cntindex", cntIndex)
                .setParam("commentdesc", content)
                .setParam("channelid", ApiUrls.serviceCode)
                .setOnRequestListener(new CommentResultListener(this))
                .setRequestMethod(AsyncHttpRequestBaseTask.RequestMethod.POST)
                .setParser(new GsonParser<>(StringResponse.class))
                .create();
        // commentTask keeps only the latest request, which onDestroy cancels if it is still
        // running.
        commentTask.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (commentTask != null) {
            commentTask.cancel(true);
        }
    }
}
