/*
 * Dialog click listener shared as one instance through getInstance; each click goes with its
 * dialog and button code to the static BookDetailActivity.ignoreDialogClick.
 */
package com.elsavio.dabu.ui;

import android.content.DialogInterface;

final class BookDetailDialogClickListener implements DialogInterface.OnClickListener {
  /**
   * One instance is enough because the listener holds no fields.
   */
  private static final BookDetailDialogClickListener INSTANCE = new BookDetailDialogClickListener();

  private BookDetailDialogClickListener() {
  }

  public static DialogInterface.OnClickListener getInstance() {
    return INSTANCE;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    BookDetailActivity.ignoreDialogClick(dialog, which);
  }
}
