/*
 * Runnable that keeps an activity and a text and, when run, hands both to
 * BookMuluActivity_.callSuperShowToast, so the toast call can be queued.
 */
package com.elsavio.dabu.ui;

class BookMuluTextRunnable implements Runnable {
    private final BookMuluActivity_ activity;

    private final String text;

    BookMuluTextRunnable(BookMuluActivity_ activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    public void run() {
        BookMuluActivity_.callSuperShowToast(activity, text);
    }
}
