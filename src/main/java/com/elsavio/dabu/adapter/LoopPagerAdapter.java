/*
 * Fragment pager adapter that builds an item fragment for each message entity. Pager positions map
 * back to list indices through AutoScrollLoopViewPager.
 */
package com.elsavio.dabu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.elsavio.dabu.bean.BookstoreTjLbMessage;
import com.elsavio.dabu.ui.ItemLbFragment_;
import com.elsavio.dabu.views.vp.AutoScrollLoopViewPager;

import java.util.List;

public class LoopPagerAdapter extends FragmentPagerAdapter {
    private List<BookstoreTjLbMessage.MessageEntity> entries;

    public LoopPagerAdapter(FragmentManager fm, List<BookstoreTjLbMessage.MessageEntity> entries) {
        super(fm);
        this.entries = entries;
    }

    @Override
    public Fragment getItem(int position) {
        // Maps the position from the pager to an index into entries using the loop pager's helper.
        position = AutoScrollLoopViewPager.toRealPosition(position, getCount());
        return ItemLbFragment_.builder().withEntity(entries.get(position)).build();
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return entries == null ? 0 : entries.size();
    }
}
