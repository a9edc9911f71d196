package com.elsavio.dabu.ui;

/**
 * Defers activity.load(url) until run(); the url is fixed at construction.
 */
class FindPasswordRunnable implements Runnable {
    final FindPasswordActivity_ activity;
    final String url;

    FindPasswordRunnable(final FindPasswordActivity_ activity, final String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        activity.load(url);
    }
}
