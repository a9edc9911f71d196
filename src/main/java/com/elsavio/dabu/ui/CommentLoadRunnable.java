package com.elsavio.dabu.ui;

/**
 * Shows the message, fixed at construction, through the parent showToast when run.
 */
class CommentLoadRunnable implements Runnable {
    final CommentActivity_ activity;
    final String message;

    CommentLoadRunnable(final CommentActivity_ activity, final String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        CommentActivity_.callSuperShowToast(activity, message);
    }
}
