/*
 * Wraps MainBookcaseFragment.refresh as a Runnable so it can be posted or scheduled; because the
 * constructor is private, instances come only from of.
 */
package com.elsavio.dabu.ui;

final class MainBookcaseRefreshRunnable implements Runnable {

    private final MainBookcaseFragment fragment;

    private MainBookcaseRefreshRunnable(final MainBookcaseFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable of(final MainBookcaseFragment fragment) {
        return new MainBookcaseRefreshRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.refresh();
    }
}
