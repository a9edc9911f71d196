/*
 * Captures an activity and a chapter index in final fields so the reader can be opened on a later
 * turn; run hands both to the static callSuperOpenReader on BookDetailActivity_.
 */
package com.elsavio.dabu.ui;

/**
 * Runs later and opens the reader at the chapter index fixed when this runnable was built.
 */
class BookDetailOpenReaderRunnable implements Runnable {
    private final BookDetailActivity_ activity;

    private final int chapterIndex;

    BookDetailOpenReaderRunnable(BookDetailActivity_ activity, int chapterIndex) {
        this.activity = activity;
        this.chapterIndex = chapterIndex;
    }

    public void run() {
        BookDetailActivity_.callSuperOpenReader(activity, chapterIndex);
    }
}
