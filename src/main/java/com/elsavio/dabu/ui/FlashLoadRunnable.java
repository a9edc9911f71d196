package com.elsavio.dabu.ui;

/**
 * Defers the parent showToast(url) until run(); the url is fixed at construction.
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
        FlashActivity_.callSuperShowToast(activity, url);
    }
}
