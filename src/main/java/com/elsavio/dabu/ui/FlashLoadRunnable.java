package com.elsavio.dabu.ui;

/**
 * Defers activity.load(url) until run(); the url is fixed at construction.
 */
class FlashLoadRunnable implements Runnable {
    final FlashActivity_ activity;
    final String url;

    FlashLoadRunnable(final FlashActivity_ activity, final String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        activity.load(url);
    }
}
