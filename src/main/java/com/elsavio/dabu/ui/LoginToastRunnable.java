/*
 * Task pairing one LoginActivity_ with one message; each run() passes that same pair to the static
 * callSuperShowToast and changes nothing else.
 */
package com.elsavio.dabu.ui;

/**
 * Posted by LoginActivity_.showToast: shows the text fixed at construction through the base
 * showToast (calling the overriding one would post this again).
 */
class LoginToastRunnable implements Runnable {
    final LoginActivity_ activity;
    final String message;

    LoginToastRunnable(final LoginActivity_ activity, final String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        LoginActivity_.callSuperShowToast(activity, message);
    }
}
