/*
 * Runnable that shows its stored message by passing it and the activity to
 * BookDetailActivity_.callSuperShowToast.
 */
package com.elsavio.dabu.ui;

class ToastRunnable
    implements Runnable
{

    final BookDetailActivity_ activity;
    final String message;

    ToastRunnable(BookDetailActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        BookDetailActivity_.callSuperShowToast(activity, message);
    }

}
