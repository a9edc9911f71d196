/*
 * Forwards a click to the activity's onBackClicked, passing the clicked view.
 */
package com.elsavio.dabu.ui;

import android.view.View;

class NewReadListClickListener implements View.OnClickListener {
    final NewReadListActivity_ activity;

    NewReadListClickListener(final NewReadListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.onBackClicked(view);
    }
}
