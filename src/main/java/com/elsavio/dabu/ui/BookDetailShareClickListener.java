/*
 * Keeps nothing but its activity reference: each click, from any view it is set on, produces one
 * onShareClick call.
 */
package com.elsavio.dabu.ui;

import android.view.View;

/**
 * Clicks are forwarded to onShareClick on BookDetailActivity_.
 */
class BookDetailShareClickListener
    implements View.OnClickListener
{

    private final BookDetailActivity_ activity;

    BookDetailShareClickListener(BookDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onShareClick();
    }

}
