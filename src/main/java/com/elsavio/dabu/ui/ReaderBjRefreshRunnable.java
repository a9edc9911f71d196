package com.elsavio.dabu.ui;

/**
 * Runs the fragment's loadBookmarks on whatever thread executes it.
 */
class ReaderBjRefreshRunnable implements Runnable {
    final ReaderBjFragment_ fragment;

    ReaderBjRefreshRunnable(final ReaderBjFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadBookmarks();
    }
}
