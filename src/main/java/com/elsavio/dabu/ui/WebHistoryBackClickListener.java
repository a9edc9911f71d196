/*
 * Click listener bound at construction to one WebActivity_; it adds no logic between the click and
 * the activity.
 */
package com.elsavio.dabu.ui;

import android.view.View;

/**
 * Click handler that passes the clicked view to onBackClicked.
 */
class WebHistoryBackClickListener implements View.OnClickListener {
    final WebActivity_ activity;

    WebHistoryBackClickListener(WebActivity_ activity) {
        this.activity = activity;
    }

    @Override public void onClick(View view) {
        activity.onBackClicked(view);
    }
}
