/*
 * Forwards each view click, with the clicked view, to onBackClicked on the held
 * BookCommentListActivity2_ instance.
 */
package com.elsavio.dabu.ui;

import android.view.View;

class BookCommentClickListener implements View.OnClickListener {
    final BookCommentListActivity2_ activity;

    BookCommentClickListener(BookCommentListActivity2_ activity) {
        this.activity = activity;
    }

    @Override public void onClick(View view) {
        activity.onBackClicked(view);
    }
}
