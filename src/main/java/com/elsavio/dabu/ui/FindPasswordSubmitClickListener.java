/*
 * Forwards every click to FindPasswordActivity_.onSubmitClick; the clicked view is not passed on.
 */
package com.elsavio.dabu.ui;

import android.view.View;

class FindPasswordSubmitClickListener implements View.OnClickListener {
    final FindPasswordActivity_ activity;

    FindPasswordSubmitClickListener(final FindPasswordActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.onSubmitClick();
    }
}
