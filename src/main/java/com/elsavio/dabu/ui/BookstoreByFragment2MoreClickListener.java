/*
 * Bridges View clicks to BookstoreByFragment2.onMoreClick with the tapped view passed on; the
 * listener holds only the fragment, so one instance can serve several views.
 */
package com.elsavio.dabu.ui;

import android.view.View;

/**
 * Forwards clicks with the clicked view to onMoreClick; the private constructor means instances
 * come from create.
 */
final class BookstoreByFragment2MoreClickListener implements View.OnClickListener {

    private final BookstoreByFragment2 fragment;

    private BookstoreByFragment2MoreClickListener(BookstoreByFragment2 fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(BookstoreByFragment2 fragment) {
        return new BookstoreByFragment2MoreClickListener(fragment);
    }

    public void onClick(View v) {
        fragment.onMoreClick(v);
    }

}
