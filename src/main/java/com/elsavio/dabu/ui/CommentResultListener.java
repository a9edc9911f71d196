/*
 * Handles the comment-post result. On success it shows a message, sets RESULT_OK and closes
 * CommentActivity; on failure it shows a retry message and keeps the screen open.
 */
package com.elsavio.dabu.ui;

import android.app.Activity;

import com.elsavio.dabu.bean.StringResponse;
import com.elsavio.ibase.task.core.OnRequestListener;

class CommentResultListener implements OnRequestListener {
    final CommentActivity activity;

    CommentResultListener(final CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final int what, final boolean isSuccess, final Object result, final String message) {
        handleCommentResult(what, isSuccess, (StringResponse) result, message);
    }

    public void handleCommentResult(final int what, final boolean isSuccess, final StringResponse response, final String message) {
        // Nothing runs once the activity is finishing, so a closing screen gets no message or
        // result.
        if (!activity.isFinishing()) {
            // Success needs the transport flag, a non-null response and codeAndInCodeSuceess all
            // to be true; a null response falls to the failure message.
            if (isSuccess && response != null && response.codeAndInCodeSuceess()) {
                activity.showMessage("评论成功");
                // RESULT_OK tells the caller a comment was posted.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else {
                activity.showMessage("评论失败，请稍后重试");
            }
        }
    }
}
