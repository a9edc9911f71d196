/*
 * Request callback built through of that casts the untyped result to CatBookResponse and forwards
 * it, with jobId, success flag and error text, to BookDetailActivity.onDetailLoaded.
 */
package com.elsavio.dabu.ui;

import com.elsavio.dabu.bean.CatBookResponse;
import com.elsavio.ibase.task.core.OnRequestListener;

final class BookDetailCatBookListener implements OnRequestListener {
  private final BookDetailActivity activity;

  private BookDetailCatBookListener(BookDetailActivity activity) {
    this.activity = activity;
  }

  public static OnRequestListener of(BookDetailActivity activity) {
    return new BookDetailCatBookListener(activity);
  }

  @Override public void onResult(int jobId, boolean success, Object o, String s) {
    activity.onDetailLoaded(jobId, success, (CatBookResponse) o, s);
  }
}
