/*
 * Forwards every click to CatListActivity_.onActionClick and ignores the clicked view, so all
 * action logic lives in the activity.
 */
package com.elsavio.dabu.ui;

import android.view.View;

class CatListActionClickListener implements View.OnClickListener {
    final CatListActivity_ activity;

    CatListActionClickListener(final CatListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.onActionClick();
    }
}
