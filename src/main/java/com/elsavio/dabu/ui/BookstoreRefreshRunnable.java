package com.elsavio.dabu.ui;

/**
 * Wraps selectFirstIndicator in a Runnable so it can be handed to a Handler or View.post and run
 * later.
 */
final class BookstoreRefreshRunnable implements Runnable {
    private final MainBookstoreFragment fragment;

    private BookstoreRefreshRunnable(final MainBookstoreFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(final MainBookstoreFragment fragment) {
        return new BookstoreRefreshRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.selectFirstIndicator();
    }
}
