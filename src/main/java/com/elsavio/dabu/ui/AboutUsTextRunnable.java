/*
 * Runnable that keeps an activity and a text and, when run, hands both to
 * AboutUsActivity_.callSuperShowToast, so the toast call can be queued.
 */
package com.elsavio.dabu.ui;

class AboutUsTextRunnable implements Runnable {
    private final AboutUsActivity_ activity;

    private final String text;

    AboutUsTextRunnable(AboutUsActivity_ activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    public void run() {
        AboutUsActivity_.callSuperShowToast(activity, text);
    }
}
