package com.elsavio.dabu.ui;

/**
 * Defers activity.start() until the runnable is executed.
 */
class FlashStartRunnable implements Runnable {
    final FlashActivity_ activity;

    FlashStartRunnable(final FlashActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.start();
    }
}
