/*
 * When run, shows the held message through showToast on the held BookCommentListActivity2_; both
 * values are fixed at construction.
 */
package com.elsavio.dabu.ui;

class BookCommentToastRunnable implements Runnable {
    final BookCommentListActivity2_ activity;
    final String message;

    BookCommentToastRunnable(BookCommentListActivity2_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override public void run() {
        activity.showToast(message);
    }
}
