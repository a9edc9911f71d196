/*
 * Holds a message to show later: when run, it passes the held activity and message to the static
 * BookCommentListActivity_.callSuperShowToast.
 */
package com.elsavio.dabu.ui;

class BookCommentListToastRunnable implements Runnable {
    final BookCommentListActivity_ activity;
    final String message;

    BookCommentListToastRunnable(BookCommentListActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override public void run() {
        BookCommentListActivity_.callSuperShowToast(activity, message);
    }
}
