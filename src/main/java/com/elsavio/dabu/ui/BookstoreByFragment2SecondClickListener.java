package com.elsavio.dabu.ui;

/**
 * Forwards clicks with the clicked view to the fragment's onBuyClick; the constructor is private,
 * so build it through create.
 */
final class BookstoreByFragment2SecondClickListener implements android.view.View.OnClickListener {

    private final BookstoreByFragment2 fragment;

    private BookstoreByFragment2SecondClickListener(BookstoreByFragment2 fragment) {
        this.fragment = fragment;
    }

    public static android.view.View.OnClickListener create(BookstoreByFragment2 fragment) {
        return new BookstoreByFragment2SecondClickListener(fragment);
    }

    public void onClick(android.view.View v) {
        fragment.onBuyClick(v);
    }

}
