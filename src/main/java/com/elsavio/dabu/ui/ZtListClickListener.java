/*
 * Forwards each click, with its view, to onBackClicked on the held ZtListActivity_ instance.
 */
package com.elsavio.dabu.ui;

import android.view.View;

class ZtListClickListener implements View.OnClickListener {
    final ZtListActivity_ activity;

    ZtListClickListener(ZtListActivity_ activity) {
        this.activity = activity;
    }

    @Override public void onClick(View view) {
        activity.onBackClicked(view);
    }
}
