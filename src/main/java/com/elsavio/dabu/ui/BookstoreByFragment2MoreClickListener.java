package com.elsavio.dabu.ui;

/**
 * Forwards clicks with the clicked view to onMoreClick; the private constructor means instances
 * come from create.
 */
final class BookstoreByFragment2MoreClickListener implements android.view.View.OnClickListener {

    private final BookstoreByFragment2 fragment;

    private BookstoreByFragment2MoreClickListener(BookstoreByFragment2 fragment) {
        this.fragment = fragment;
    }

    public static android.view.View.OnClickListener create(BookstoreByFragment2 fragment) {
        return new BookstoreByFragment2MoreClickListener(fragment);
    }

    public void onClick(android.view.View v) {
        fragment.onMoreClick(v);
    }

}
