package com.elsavio.dabu.ui;

/**
 * Posted task that shows the loaded bookmarks on the fragment.
 */
class ReaderSqRefreshRunnable implements Runnable {
    final ReaderSqFragment_ fragment;

    ReaderSqRefreshRunnable(ReaderSqFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override public void run() {
        fragment.superRefreshBookmarks();
    }
}
