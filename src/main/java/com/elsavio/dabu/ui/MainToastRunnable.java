/*
 * Task pairing one MainActivity_ with one message; each run() passes that same pair to the static
 * callSuperShowToast and changes nothing else.
 */
package com.elsavio.dabu.ui;

/**
 * Posted by MainActivity_.showToast: shows the text fixed at construction through the base
 * showToast (calling the overriding one would post this again).
 */
class MainToastRunnable implements Runnable {
    final MainActivity_ activity;
    final String message;

    MainToastRunnable(final MainActivity_ activity, final String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        MainActivity_.callSuperShowToast(activity, message);
    }
}
