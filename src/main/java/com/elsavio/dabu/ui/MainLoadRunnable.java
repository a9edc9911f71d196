package com.elsavio.dabu.ui;

/**
 * Defers activity.load(url) until run(); the url is fixed at construction.
 */
class MainLoadRunnable implements Runnable {
    final MainActivity_ activity;
    final String url;

    MainLoadRunnable(final MainActivity_ activity, final String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        activity.load(url);
    }
}
