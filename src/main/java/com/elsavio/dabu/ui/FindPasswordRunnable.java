package com.elsavio.dabu.ui;

/**
 * Posted by FindPasswordActivity_.showToast: shows the text fixed at construction through the
 * base showToast (calling the overriding one would post this again).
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
        FindPasswordActivity_.callSuperShowToast(activity, url);
    }
}
