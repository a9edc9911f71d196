/*
 * Calls the activity's superShowToast with the stored message on whichever thread runs this
 * Runnable.
 */
package com.elsavio.dabu.ui;

class MyDgMessageRunnable implements Runnable {
    final MyDgActivity_ activity;
    final String message;

    MyDgMessageRunnable(final MyDgActivity_ activity, final String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.superShowToast(message);
    }
}
