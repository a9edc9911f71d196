package com.elsavio.dabu.ui;

import android.support.v4.view.ViewPager;

/**
 * Keeps the tab selection in step with the pager. Only page selection matters, and scroll events
 * are ignored.
 */
class MyDgPageChangeListener implements ViewPager.OnPageChangeListener {
    final MyDgActivity activity;

    MyDgPageChangeListener(final MyDgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(final int i, final float v, final int i1) {
    }

    @Override
    public void onPageSelected(final int i) {
        activity.handlePageChange(i);
    }

    @Override
    public void onPageScrollStateChanged(final int i) {
    }
}
