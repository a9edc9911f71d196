/*
 * Task pairing one FvgListActivity_ with one message; each run() passes that same pair to the
 * static callSuperShowToast and keeps no other state.
 */
package com.elsavio.dabu.ui;

/**
 * Posted by FvgListActivity_.showToast: shows the text fixed at construction through the base
 * showToast (calling the overriding one would post this again).
 */
class FvgListToastRunnable implements Runnable {
    final FvgListActivity_ activity;
    final String message;

    FvgListToastRunnable(final FvgListActivity_ activity, final String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        FvgListActivity_.callSuperShowToast(activity, message);
    }
}
