/*
 * Turns any view click into a call to onDataReady on the held BookCommentListActivity_, ignoring
 * which view was clicked.
 */
package com.elsavio.dabu.ui;

import android.view.View;

class BookCommentListRefreshListener implements View.OnClickListener {
    final BookCommentListActivity_ activity;

    BookCommentListRefreshListener(BookCommentListActivity_ activity) {
        this.activity = activity;
    }

    @Override public void onClick(View view) {
        activity.onDataReady();
    }
}
