package com.elsavio.dabu.ui;

/**
 * Runs later and opens the reader at the index fixed when this runnable was built.
 */
class BookDetailOpenReaderRunnable implements java.lang.Runnable {
    private final BookDetailActivity_ activity;

    private final int index;

    BookDetailOpenReaderRunnable(BookDetailActivity_ activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    public void run() {
        BookDetailActivity_.callSuperOpenReader(activity, index);
    }
}
