/*
 * Bridges the View click callback to BookstoreByFragment2.onBuyClick and passes the tapped view
 * on; create returns the listener typed as the plain interface, so callers never see the concrete
 * class.
 */
package com.elsavio.dabu.ui;

import android.view.View;

/**
 * Forwards clicks with the clicked view to the fragment's onBuyClick; the constructor is private,
 * so build it through create.
 */
final class BookstoreByFragment2BuyClickListener implements View.OnClickListener {

    private final BookstoreByFragment2 fragment;

    private BookstoreByFragment2BuyClickListener(BookstoreByFragment2 fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(BookstoreByFragment2 fragment) {
        return new BookstoreByFragment2BuyClickListener(fragment);
    }

    public void onClick(View v) {
        fragment.onBuyClick(v);
    }

}
