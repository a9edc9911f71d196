/*
 * Runnable holding a FlashActivity_ and a message; run() passes both to the static
 * FlashActivity_.callSuperShowToast and changes nothing else.
 */
package com.elsavio.dabu.ui;

/**
 * Defers the parent showToast(message) until run(); the message is fixed at construction.
 */
class FlashToastRunnable implements Runnable {
    final FlashActivity_ activity;
    final String message;

    FlashToastRunnable(final FlashActivity_ activity, final String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        FlashActivity_.callSuperShowToast(activity, message);
    }
}
