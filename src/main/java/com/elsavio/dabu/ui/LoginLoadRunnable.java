package com.elsavio.dabu.ui;

/**
 * Defers activity.load(url) until run(); the url is fixed at construction.
 */
class LoginLoadRunnable implements Runnable {
    final LoginActivity_ activity;
    final String url;

    LoginLoadRunnable(final LoginActivity_ activity, final String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        activity.load(url);
    }
}
