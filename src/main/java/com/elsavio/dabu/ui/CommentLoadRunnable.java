package com.elsavio.dabu.ui;

/**
 * Shows the text (held in url) through the parent showToast when run; fixed at construction.
 */
class CommentLoadRunnable implements Runnable {
    final CommentActivity_ activity;
    final String url;

    CommentLoadRunnable(final CommentActivity_ activity, final String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        CommentActivity_.callSuperShowToast(activity, url);
    }
}
