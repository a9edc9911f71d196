package com.elsavio.dabu.ui;

import android.support.v4.view.ViewPager;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    final GuideActivity activity;

    GuidePageChangeListener(final GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(final int position) {
    }

    @Override
    public void onPageScrolled(final int arg0, final float arg1,
                               final int arg2) {
        // pageIndex holds the last scroll state, and 1 is SCROLL_STATE_DRAGGING, so pageCount
        // records the page under a drag.
        if (activity.pageIndex == 1) {
            activity.pageCount = arg0;
        }
    }

    @Override
    public void onPageScrollStateChanged(final int arg0) {
        activity.pageIndex = arg0;
        // Finishes only when a drag that starts on the last guide page settles idle there, that
        // is, a swipe past the final page.
        if (activity.pageCount == activity.pager.getCurrentItem() && activity.pageCount == activity.guideViews.length - 1 && activity.pageIndex == ViewPager.SCROLL_STATE_IDLE) {
            activity.finishGuide();
        }
    }
}
