package com.elsavio.dabu.ui;

import android.view.View;

/**
 * Toggles the description for the index fixed at creation, so each index needs its own listener
 * instance.
 */
final class BookDetailIndexClickListener implements android.view.View.OnClickListener {
  private final BookDetailActivity activity;
  private final int index;

  private BookDetailIndexClickListener(BookDetailActivity activity, int index) {
    this.activity = activity;
    this.index = index;
  }

  public static android.view.View.OnClickListener of(BookDetailActivity activity, int index) {
    return new BookDetailIndexClickListener(activity, index);
  }

  @Override public void onClick(View view) {
    activity.toggleDescription(index, view);
  }
}
