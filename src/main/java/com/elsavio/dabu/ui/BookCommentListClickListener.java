/*
 * Forwards each view click, with the clicked view, to onBackClicked on the held
 * BookCommentListActivity_ instance.
 */
package com.elsavio.dabu.ui;

import android.view.View;

class BookCommentListClickListener implements View.OnClickListener {
    final BookCommentListActivity_ activity;

    BookCommentListClickListener(BookCommentListActivity_ activity) {
        this.activity = activity;
    }

    @Override public void onClick(View view) {
        activity.onBackClicked(view);
    }
}
