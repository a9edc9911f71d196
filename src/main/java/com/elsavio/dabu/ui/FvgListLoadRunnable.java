package com.elsavio.dabu.ui;

/**
 * Defers activity.load(url) until run(); the url is fixed at construction.
 */
class FvgListLoadRunnable implements Runnable {
    final FvgListActivity_ activity;
    final String url;

    FvgListLoadRunnable(final FvgListActivity_ activity, final String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        activity.load(url);
    }
}
