/*
 * Applies the comment-list response to BookDetailActivity. On success it sets slot 1 of the shared
 * load-flag array, fills the comment adapter and shows the total count; otherwise it marks slot 1
 * false. Both paths then refresh the load state and clear the comment task reference.
 */
package com.elsavio.dabu.ui;

import com.citic.daburead.R;
import com.elsavio.dabu.bean.WoCommentResponse;
import com.elsavio.ibase.task.core.OnRequestListener;

import java.util.Locale;

class CommentLoadListener implements OnRequestListener {

    final BookDetailActivity activity;

    CommentLoadListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final int requestCode, final boolean isSuccess, final Object result,
                         final String errorMsg) {
        handleResult(requestCode, isSuccess, (WoCommentResponse) result, errorMsg);
    }

    public void handleResult(final int requestCode, final boolean isSuccess, final WoCommentResponse result,
                       final String errorMsg) {
        // Returning here leaves the flag, the load state and the task reference untouched.
        if (activity.isFinishing())
            return;
        if (isSuccess && result != null && result.getMessage() != null) {
            BookDetailActivity.getLoadFlags(activity)[1] = true;
            BookDetailActivity.getCommentAdapter(activity).setItems(result.getMessage());
            long total = result.getTotal();
            String txt = String.format(Locale.getDefault(),
                    activity.getString(R.string.bookdetail_comment_total), total + "");
            activity.commentTotalText.setText(txt);
            // With a total of 0 no click listener is attached, so tapping the count opens nothing.
            if (total > 0)
                activity.commentTotalText.setOnClickListener(new CommentClickListener(this));
        } else {
            BookDetailActivity.getLoadFlags(activity)[1] = false;
        }
        BookDetailActivity.updateLoadState(activity);
        BookDetailActivity.setCommentTask(activity, null);
    }

}
