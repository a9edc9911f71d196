/*
 * Adapts a view click into a call to BookDetailActivity.toggleDescription with the clicked view;
 * since it keeps nothing but its two final fields, one instance can serve any number of clicks.
 */
package com.elsavio.dabu.ui;

import android.view.View;

/**
 * Toggles the description; the full line count is fixed at creation and passed on with the
 * clicked view.
 */
final class BookDetailDescToggleClickListener implements View.OnClickListener {
  private final BookDetailActivity activity;
  private final int expandedLines;

  private BookDetailDescToggleClickListener(BookDetailActivity activity, int expandedLines) {
    this.activity = activity;
    this.expandedLines = expandedLines;
  }

  public static View.OnClickListener of(BookDetailActivity activity, int expandedLines) {
    return new BookDetailDescToggleClickListener(activity, expandedLines);
  }

  @Override public void onClick(View view) {
    activity.toggleDescription(expandedLines, view);
  }
}
