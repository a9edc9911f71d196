/*
 * Shows the activity's prebuilt guideViews array as ViewPager pages, adding and removing the same
 * view objects instead of inflating new ones.
 */
package com.elsavio.dabu.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class GuidePagerAdapter extends PagerAdapter {
    final GuideActivity activity;

    GuidePagerAdapter(final GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        // instantiateItem returns the view itself as the page key, so an identity check is enough.
        return view == object;
    }

    @Override
    public int getCount() {
        return activity.guideViews.length;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        // A view must be detached here before it can be added to a container again.
        container.removeView(activity.guideViews[position]);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        container.addView(activity.guideViews[position]);
        return activity.guideViews[position];
    }
}
