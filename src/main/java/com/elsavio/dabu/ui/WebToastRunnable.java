/*
 * Runnable holding a WebActivity_ and a message; run() passes both to the static
 * WebActivity_.callSuperShowToast.
 */
package com.elsavio.dabu.ui;

/**
 * Posted task that shows its fixed message as a toast.
 */
class WebToastRunnable implements Runnable {
    final WebActivity_ activity;
    final String message;

    WebToastRunnable(WebActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override public void run() {
        WebActivity_.callSuperShowToast(activity, message);
    }
}
