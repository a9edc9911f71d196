/*
 * Turns any click into a call to onDataReady on the held SearchResultActivity_; the clicked view
 * is ignored.
 */
package com.elsavio.dabu.ui;

import android.view.View;

class SearchResultRetryListener implements View.OnClickListener {
    final SearchResultActivity_ activity;

    SearchResultRetryListener(SearchResultActivity_ activity) {
        this.activity = activity;
    }

    @Override public void onClick(View view) {
        activity.onDataReady();
    }
}
