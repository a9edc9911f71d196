/*
 * Runnable that holds one activity and one message until it is run, then shows the message through
 * the static callSuperShowToast instead of the activity's own showToast.
 */
package com.elsavio.dabu.ui;

/**
 * Shows the message, fixed at construction, through the parent showToast when run.
 */
class CommentToastRunnable implements Runnable {
    final CommentActivity_ activity;
    final String message;

    CommentToastRunnable(final CommentActivity_ activity, final String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        CommentActivity_.callSuperShowToast(activity, message);
    }
}
