/*
 * Holds the BookDetailActivity_ it was built with and turns every click into one onReloadClick
 * call, whatever view was tapped.
 */
package com.elsavio.dabu.ui;

import android.view.View;

/**
 * Forwards reload clicks (the load-fail
 * view's button) to the activity; the clicked view is not passed on.
 */
class BookDetailReloadClickListener implements View.OnClickListener {
    private final BookDetailActivity_ activity;

    BookDetailReloadClickListener(BookDetailActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onReloadClick();
    }
}
