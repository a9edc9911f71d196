/*
 * Checks the typed comment before CommentActivity.postComment sends it.
 */
package com.elsavio.dabu.ui;

import android.text.TextUtils;
import android.view.View;

class CommentSubmitClickListener implements View.OnClickListener {
    final CommentActivity activity;

    CommentSubmitClickListener(final CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        final String s = activity.commentEditText.getText().toString();
        // Blank or whitespace-only text closes the screen without posting anything.
        if (TextUtils.isEmpty(s.trim())) {
            activity.finish();
        } else if (s.length() > 200) {
            activity.showMessage("评论内容不能超过200字");
        } else {
            activity.postComment(s);
        }
    }
}
