/*
 * Request callback tied to one position: the index given to of is passed first, followed by jobId,
 * success flag, the result cast to WoMuluResponse and error text, to
 * BookDetailActivity.onMuluLoaded.
 */
package com.elsavio.dabu.ui;

import com.elsavio.dabu.bean.WoMuluResponse;
import com.elsavio.ibase.task.core.OnRequestListener;

final class BookDetailMuluListener implements OnRequestListener {
  private final BookDetailActivity activity;
  /**
   * Fixed at construction and echoed back unchanged with the response.
   */
  private final int index;

  private BookDetailMuluListener(BookDetailActivity activity, int index) {
    this.activity = activity;
    this.index = index;
  }

  public static OnRequestListener of(BookDetailActivity activity, int index) {
    return new BookDetailMuluListener(activity, index);
  }

  @Override public void onResult(int jobId, boolean success, Object o, String s) {
    activity.onMuluLoaded(index, jobId, success, (WoMuluResponse) o, s);
  }
}
