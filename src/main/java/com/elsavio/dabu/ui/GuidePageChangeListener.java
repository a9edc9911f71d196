/*
 * Records the pager's scroll state and the dragged page on GuideActivity. It finishes the guide
 * when the user drags on the last page and the pager settles there.
 */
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
    public void onPageScrolled(final int position, final float positionOffset,
                               final int positionOffsetPixels) {
        // scrollState holds the last scroll state, so draggedPage records the page under a drag.
        if (activity.scrollState == ViewPager.SCROLL_STATE_DRAGGING) {
            activity.draggedPage = position;
        }
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
        activity.scrollState = state;
        // Example with three guide views: dragging on page 2 sets draggedPage to 2, and when the
        // pager returns to idle still on item 2, finishGuide runs.
        if (activity.draggedPage == activity.pager.getCurrentItem() && activity.draggedPage == activity.guideViews.length - 1 && activity.scrollState == ViewPager.SCROLL_STATE_IDLE) {
            activity.finishGuide();
        }
    }
}
