/*
 * Deferred call that, when run, hands the stored WoMuluResponse and index to
 * BookDetailActivity.startSaveChapters; the of factory captures the activity, response and index
 * references when the task is created.
 */
package com.elsavio.dabu.ui;

import com.elsavio.dabu.bean.WoMuluResponse;

final class BookDetailMuluRunnable implements Runnable {
  private final BookDetailActivity activity;
  private final WoMuluResponse response;
  private final int index;

  private BookDetailMuluRunnable(BookDetailActivity activity, WoMuluResponse response, int index) {
    this.activity = activity;
    this.response = response;
    this.index = index;
  }

  public static Runnable of(BookDetailActivity activity, WoMuluResponse response, int index) {
    return new BookDetailMuluRunnable(activity, response, index);
  }

  @Override public void run() {
    activity.startSaveChapters(response, index);
  }
}
