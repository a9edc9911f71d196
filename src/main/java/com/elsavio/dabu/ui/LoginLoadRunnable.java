package com.elsavio.dabu.ui;

/**
 * Posted by LoginActivity_.showToast: shows the text fixed at construction through the base
 * showToast (calling the overriding one would post this again).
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
        LoginActivity_.callSuperShowToast(activity, url);
    }
}
