package com.elsavio.dabu.ui;

/**
 * Posted by MainActivity_.showToast: shows the text fixed at construction through the base
 * showToast (calling the overriding one would post this again).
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
        MainActivity_.callSuperShowToast(activity, url);
    }
}
