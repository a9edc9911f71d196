/*
 * Runnable that keeps an activity and a text and, when run, hands both to
 * ByListActivity_.callSuperShowToast, so the toast call can be queued.
 */
package com.elsavio.dabu.ui;

class ByListTextRunnable implements Runnable {
    private final ByListActivity_ activity;

    private final String text;

    ByListTextRunnable(ByListActivity_ activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    public void run() {
        ByListActivity_.callSuperShowToast(activity, text);
    }
}
