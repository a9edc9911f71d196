package com.elsavio.dabu.ui;

/**
 * Defers the parent showToast(url) until run(); the url is fixed at construction.
 */
class GuideLoadRunnable implements Runnable {
    final GuideActivity_ activity;
    final String url;

    GuideLoadRunnable(final GuideActivity_ activity, final String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        GuideActivity_.callSuperShowToast(activity, url);
    }
}
