/*
 * Forwards a click to the activity's onBackClicked, passing the clicked view.
 */
package com.elsavio.dabu.ui;

import android.view.View;

class MuluClickListener implements View.OnClickListener {
    final MyReaderMuluActivity_ activity;

    MuluClickListener(final MyReaderMuluActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.onBackClicked(view);
    }
}
