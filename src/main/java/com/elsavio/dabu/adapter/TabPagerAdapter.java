/*
 * Serves a fixed list of fragments to a pager, one page per list entry, in list order.
 */
package com.elsavio.dabu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    /**
     * The caller's list itself is held, so later changes to it alter the page count and the pages.
     */
    private List<Fragment> fragments;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        // An index outside the list makes List.get throw, so the pager must never ask past
        // getCount.
        return this.fragments.get(i);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }
}
