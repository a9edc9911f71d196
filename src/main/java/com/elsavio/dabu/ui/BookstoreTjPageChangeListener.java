/*
 * Page listener that keeps the fragment's pointsView in step with bannerPager by selecting the
 * newly chosen position. The scroll callbacks are left empty.
 */
package com.elsavio.dabu.ui;

import android.support.v4.view.ViewPager;

class BookstoreTjPageChangeListener implements ViewPager.OnPageChangeListener {
    private final BookstoreTjFragment fragment;

    BookstoreTjPageChangeListener(BookstoreTjFragment fragment) {
        this.fragment = fragment;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        fragment.pointsView.select(position);
    }

    public void onPageScrollStateChanged(int state) {
    }
}
