/*
 * Calls the fragment's reloadBooks on whichever thread runs this Runnable.
 */
package com.elsavio.dabu.ui;

class BookcaseReloadRunnable implements Runnable {
    final MainBookcaseFragment_ fragment;

    BookcaseReloadRunnable(final MainBookcaseFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.reloadBooks();
    }
}
