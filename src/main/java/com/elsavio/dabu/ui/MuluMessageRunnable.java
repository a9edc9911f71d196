/*
 * Holds an activity and a message and calls superShowToast(message) when run, on whichever thread
 * executes it.
 */
package com.elsavio.dabu.ui;

class MuluMessageRunnable implements Runnable {
    final MyReaderMuluActivity_ activity;
    final String message;

    MuluMessageRunnable(final MyReaderMuluActivity_ activity, final String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.superShowToast(message);
    }
}
