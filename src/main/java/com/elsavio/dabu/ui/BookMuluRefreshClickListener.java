/*
 * Click listener for the refresh control that runs the activity's onDataReady again on each click.
 */
package com.elsavio.dabu.ui;

import android.view.View;

class BookMuluRefreshClickListener implements View.OnClickListener {
    private final BookMuluActivity_ activity;

    BookMuluRefreshClickListener(BookMuluActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onDataReady();
    }
}
