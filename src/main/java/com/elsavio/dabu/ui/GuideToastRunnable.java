/*
 * Runnable holding a GuideActivity_ and a message; run() passes both to the static
 * GuideActivity_.callSuperShowToast and changes nothing else.
 */
package com.elsavio.dabu.ui;

/**
 * Defers the parent showToast(message) until run(); the message is fixed at construction.
 */
class GuideToastRunnable implements Runnable {
    final GuideActivity_ activity;
    final String message;

    GuideToastRunnable(final GuideActivity_ activity, final String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        GuideActivity_.callSuperShowToast(activity, message);
    }
}
