package com.elsavio.dabu.ui;

import android.view.View;

/**
 * Sends every click to CommentActivity_.onBackClicked along with the clicked view.
 */
class CommentClickListener2 implements View.OnClickListener {
    final CommentActivity_ activity;

    CommentClickListener2(final CommentActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.onBackClicked(v);
    }
}
