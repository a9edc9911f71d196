/*
 * Request callback tied to one position: the index given to of is stored and passed first,
 * followed by jobId, success flag, the result cast to BookDownloadResponse and error text, to
 * BookDetailActivity.onDownloadUrlLoaded.
 */
package com.elsavio.dabu.ui;

import com.elsavio.dabu.bean.BookDownloadResponse;
import com.elsavio.ibase.task.core.OnRequestListener;

final class BookDetailDownloadListener implements OnRequestListener {
  private final BookDetailActivity activity;
  /**
   * Fixed at construction and echoed back unchanged with each response.
   */
  private final int index;

  private BookDetailDownloadListener(BookDetailActivity activity, int index) {
    this.activity = activity;
    this.index = index;
  }

  public static OnRequestListener of(BookDetailActivity activity, int index) {
    return new BookDetailDownloadListener(activity, index);
  }

  @Override public void onResult(int jobId, boolean success, Object result, String error) {
    activity.onDownloadUrlLoaded(index, jobId, success, (BookDownloadResponse) result, error);
  }
}
