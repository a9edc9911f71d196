/*
 * Click listener that passes every click, with its view, on to the activity's onBackClicked; it
 * keeps no other state.
 */
package com.elsavio.dabu.ui;

import android.view.View;

class ByListViewClickListener implements View.OnClickListener {
    private final ByListActivity_ activity;

    ByListViewClickListener(ByListActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onBackClicked(view);
    }
}
