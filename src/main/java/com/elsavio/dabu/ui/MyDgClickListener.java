/*
 * Forwards a click to the activity's onBackClicked, passing the clicked view.
 */
package com.elsavio.dabu.ui;

import android.view.View;

class MyDgClickListener implements View.OnClickListener {
    final MyDgActivity_ activity;

    MyDgClickListener(final MyDgActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.onBackClicked(view);
    }
}
