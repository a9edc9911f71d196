/*
 * Adapts a request callback to BookCommentListActivity.onResponse by casting the untyped result to
 * WoCommentResponse and passing jobId, success flag and error text through unchanged.
 */
package com.elsavio.dabu.ui;

import com.elsavio.dabu.bean.WoCommentResponse;
import com.elsavio.ibase.task.core.OnRequestListener;

final class BookCommentListener implements OnRequestListener {
  private final BookCommentListActivity activity;

  private BookCommentListener(BookCommentListActivity activity) {
    this.activity = activity;
  }

  /**
   * Public factory.
   */
  public static OnRequestListener of(BookCommentListActivity activity) {
    return new BookCommentListener(activity);
  }

  @Override public void onResult(int jobId, boolean success, Object result, String errorMsg) {
    // A null result passes through the cast as null, but a non-null result of another type throws
    // ClassCastException.
    activity.onResponse(jobId, success, (WoCommentResponse) result, errorMsg);
  }
}
