/*
 * Runnable holding a ZtListActivity_ and a message; run() passes both to the static
 * ZtListActivity_.callSuperShowToast.
 */
package com.elsavio.dabu.ui;

/**
 * Posted task that shows its fixed message as a toast.
 */
class ZtListToastRunnable implements Runnable {
    final ZtListActivity_ activity;
    final String message;

    ZtListToastRunnable(ZtListActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override public void run() {
        ZtListActivity_.callSuperShowToast(activity, message);
    }
}
