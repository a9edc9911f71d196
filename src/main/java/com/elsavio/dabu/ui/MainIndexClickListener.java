/*
 * Each instance holds a fixed tab index and calls MainActivity.selectTab with it on every click,
 * whatever view was clicked.
 */
package com.elsavio.dabu.ui;

import android.view.View;

class MainIndexClickListener implements View.OnClickListener {
    final MainActivity activity;
    final int index;

    MainIndexClickListener(final MainActivity activity, final int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(final View v) {
        activity.selectTab(index);
    }
}
