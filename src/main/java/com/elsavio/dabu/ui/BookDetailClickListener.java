/*
 * Click listener built through of that forwards every click, with the clicked view, to
 * openCommentList on the held BookDetailActivity.
 */
package com.elsavio.dabu.ui;

import android.view.View;

final class BookDetailClickListener implements View.OnClickListener {
  private final BookDetailActivity activity;

  private BookDetailClickListener(BookDetailActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener of(BookDetailActivity activity) {
    return new BookDetailClickListener(activity);
  }

  @Override public void onClick(View view) {
    activity.openCommentList(view);
  }
}
