package com.elsavio.dabu.ui;

/**
 * Runs the fragment's inherited list update on whatever thread executes it.
 */
class ReaderBjRefreshRunnable implements Runnable {
    final ReaderBjFragment_ fragment;

    ReaderBjRefreshRunnable(final ReaderBjFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ReaderBjFragment_.callSuperUpdateList(fragment);
    }
}
