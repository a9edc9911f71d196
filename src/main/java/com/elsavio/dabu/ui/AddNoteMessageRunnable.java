/*
 * Captures an activity and a message so that showToast(message) runs later, on whichever thread
 * executes this Runnable.
 */
package com.elsavio.dabu.ui;

class AddNoteMessageRunnable implements Runnable {
    final AddBookNoteActivity_ activity;
    final String message;

    AddNoteMessageRunnable(final AddBookNoteActivity_ activity, final String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.showToast(message);
    }
}
