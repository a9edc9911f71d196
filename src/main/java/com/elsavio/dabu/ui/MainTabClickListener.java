package com.elsavio.dabu.ui;

import android.view.View;

/**
 * Each tab gets its own instance holding its index; onTabClick receives that index and the
 * clicked view.
 */
final class MainTabClickListener implements View.OnClickListener {

    private final MainActivity activity;
    private final int position;

    private MainTabClickListener(final MainActivity activity, final int position){
        this.activity = activity;
        this.position = position;
    }

    public static View.OnClickListener of(final MainActivity activity, final int position){
        return new MainTabClickListener(activity, position);
    }

    @Override
    public void onClick(final View v) {
        activity.onTabClick(position, v);
    }
}
