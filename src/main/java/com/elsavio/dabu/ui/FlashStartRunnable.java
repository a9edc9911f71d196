package com.elsavio.dabu.ui;

/**
 * Defers the parent navigateNext() until the runnable is executed.
 */
class FlashStartRunnable implements Runnable {
    final FlashActivity_ activity;

    FlashStartRunnable(final FlashActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FlashActivity_.callSuperNavigateNext(activity);
    }
}
