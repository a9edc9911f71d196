/*
 * Reports each page selection to the activity's handlePageChange with the new position; scroll
 * offsets and scroll-state changes are ignored by the two empty callbacks.
 */
package com.elsavio.dabu.ui;

import android.support.v4.view.ViewPager;

class MyDgPageChangeListener implements ViewPager.OnPageChangeListener {
    final MyDgActivity activity;

    MyDgPageChangeListener(final MyDgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(final int position) {
        activity.handlePageChange(position);
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
    }
}
