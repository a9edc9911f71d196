package com.elsavio.dabu.ui;

import android.view.View;

/**
 * Clicks are forwarded to onShareClick on BookDetailActivity_.
 */
class BookDetailRefreshListener
    implements View.OnClickListener
{

    private final BookDetailActivity_ activity;

    BookDetailRefreshListener(BookDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onShareClick();
    }

}
