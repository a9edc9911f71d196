/*
 * Forwards each click, with its view, to onBackClicked on the held SearchResultActivity_ instance.
 */
package com.elsavio.dabu.ui;

import android.view.View;

class SearchResultClickListener implements View.OnClickListener {
    final SearchResultActivity_ activity;

    SearchResultClickListener(SearchResultActivity_ activity) {
        this.activity = activity;
    }

    @Override public void onClick(View view) {
        activity.onBackClicked(view);
    }
}
