/*
 * Holds a MainBookstoreFragment and calls its selectFirstIndicator each time run is invoked;
 * create returns it as a plain Runnable, so posting code sees only that interface.
 */
package com.elsavio.dabu.ui;

/**
 * Wraps selectFirstIndicator in a Runnable so it can be handed to a Handler or View.post and run
 * later.
 */
final class BookstoreFirstIndicatorRunnable implements Runnable {
    private final MainBookstoreFragment fragment;

    private BookstoreFirstIndicatorRunnable(final MainBookstoreFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(final MainBookstoreFragment fragment) {
        return new BookstoreFirstIndicatorRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.selectFirstIndicator();
    }
}
