package com.elsavio.dabu.ui;

/**
 * Defers activity.load(url) until run(); the url is fixed at construction.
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
        activity.load(url);
    }
}
