/*
 * Click listener bound at construction to one CommentActivity_ instance; it keeps no other state
 * and adds no logic of its own.
 */
package com.elsavio.dabu.ui;

import android.view.View;

/**
 * Sends every click to CommentActivity_.onBackClicked along with the clicked view.
 */
class CommentBackClickListener implements View.OnClickListener {
    final CommentActivity_ activity;

    CommentBackClickListener(final CommentActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.onBackClicked(v);
    }
}
