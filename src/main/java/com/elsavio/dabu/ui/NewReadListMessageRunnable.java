/*
 * Shows the stored message through the static NewReadListActivity_.callSuperShowToast on whichever
 * thread runs this Runnable.
 */
package com.elsavio.dabu.ui;

class NewReadListMessageRunnable implements Runnable {
    final NewReadListActivity_ activity;
    final String message;

    NewReadListMessageRunnable(final NewReadListActivity_ activity, final String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        NewReadListActivity_.callSuperShowToast(activity, message);
    }
}
