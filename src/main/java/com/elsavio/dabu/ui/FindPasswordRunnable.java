package com.elsavio.dabu.ui;

/**
 * Posted by FindPasswordActivity_.showToast: shows the text fixed at construction through the
 * base showToast (calling the overriding one would post this again).
 */
class FindPasswordRunnable implements Runnable {
    final FindPasswordActivity_ activity;
    final String message;

    FindPasswordRunnable(final FindPasswordActivity_ activity, final String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        FindPasswordActivity_.callSuperShowToast(activity, message);
    }
}
