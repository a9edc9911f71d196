/*
 * Request callback built through of that casts the untyped result to CatBookListResponse and
 * forwards it, with jobId, success flag and error text, to BookDetailActivity.onCatalogLoaded.
 */
package com.elsavio.dabu.ui;

import com.elsavio.dabu.bean.CatBookListResponse;
import com.elsavio.ibase.task.core.OnRequestListener;

final class BookDetailCatBookListListener implements OnRequestListener {
  private final BookDetailActivity activity;

  private BookDetailCatBookListListener(BookDetailActivity activity) {
    this.activity = activity;
  }

  public static OnRequestListener of(BookDetailActivity activity) {
    return new BookDetailCatBookListListener(activity);
  }

  @Override public void onResult(int jobId, boolean success, Object o, String s) {
    activity.onCatalogLoaded(jobId, success, (CatBookListResponse) o, s);
  }
}
