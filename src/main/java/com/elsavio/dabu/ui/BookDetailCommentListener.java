/*
 * Request callback built through of that casts the untyped result to WoCommentResponse and passes
 * it, with jobId, success flag and error text, to BookDetailActivity.onCommentsLoaded.
 */
package com.elsavio.dabu.ui;

import com.elsavio.dabu.bean.WoCommentResponse;
import com.elsavio.ibase.task.core.OnRequestListener;

final class BookDetailCommentListener implements OnRequestListener {
  private final BookDetailActivity activity;

  private BookDetailCommentListener(BookDetailActivity activity) {
    this.activity = activity;
  }

  public static OnRequestListener of(BookDetailActivity activity) {
    return new BookDetailCommentListener(activity);
  }

  @Override
  public void onResult(int jobId, boolean success, Object result, String error) {
    activity.onCommentsLoaded(jobId, success, (WoCommentResponse) result, error);
  }
}
