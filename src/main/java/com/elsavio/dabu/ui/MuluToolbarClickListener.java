/*
 * Calls the activity's onCloseClick on any click; the clicked view is not passed on.
 */
package com.elsavio.dabu.ui;

import android.view.View;

class MuluToolbarClickListener implements View.OnClickListener {
    final MyReaderMuluActivity_ activity;

    MuluToolbarClickListener(final MyReaderMuluActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.onCloseClick();
    }
}
