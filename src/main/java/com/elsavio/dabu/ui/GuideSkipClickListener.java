/*
 * Forwards every click to GuideActivity_.onEnterClicked; the clicked view is ignored.
 */
package com.elsavio.dabu.ui;

import android.view.View;

class GuideSkipClickListener implements View.OnClickListener {
    final GuideActivity_ activity;

    GuideSkipClickListener(final GuideActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.onEnterClicked();
    }
}
