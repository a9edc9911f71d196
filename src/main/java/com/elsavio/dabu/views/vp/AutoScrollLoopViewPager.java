/*
 * ViewPager that lets the user swipe past the last page to the first and back, and advances by
 * itself. LoopAdapter adds a copy of the last page before the first and of the first after the
 * last; LoopPageChangeListener, registered once at construction, rewrites inner positions for the
 * outer listener and, when motion settles on an edge copy, jumps silently to its real twin. The
 * auto-scroll runnable reposts itself on the main-thread handler, so once started it keeps running
 * every interval.
 */
package com.elsavio.dabu.views.vp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A ViewPager that loops its pages and turns
 * to the next one every interval once startAutoScroll is called. The adapter is wrapped with one
 * extra page at each end (inner positions 0..count+1, real pages at 1..count); listeners set with
 * setOnPageChangeListener get real positions. A fragment adapter gets the inner position and maps
 * it itself with toRealPosition, as LoopPagerAdapter does.
 */
public class AutoScrollLoopViewPager extends ViewPager {

    /**
     * Bound to the main looper so page turns always run on the UI thread, whichever thread calls
     * startAutoScroll.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One shared instance, so removeCallbacks in startAutoScroll can cancel a pending turn.
     */
    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
        }
    };
    private LoopAdapter loopAdapter;
    /**
     * The outer listener; it is only ever handed real positions.
     */
    private OnPageChangeListener pageChangeListener;
    /**
     * Milliseconds between automatic turns once started; 3 seconds by default.
     */
    private long interval = 3000L;

    public AutoScrollLoopViewPager(Context context) {
        super(context);
        init();
    }

    public AutoScrollLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Registered once and never removed; it is separate from the listener stored by
        // setOnPageChangeListener, which this class forwards to.
        super.addOnPageChangeListener(new LoopPageChangeListener());
    }

    /**
     * Maps an inner position to the real one: 0 is the last real page, count+1 the first.
     */
    public static int toRealPosition(int position, int count) {
        // With no real pages every position maps to 0.
        if (count <= 0) {
            return 0;
        }
        // Real page 0 sits at inner position 1. Example with count 3: inner 0 becomes -1, plus 3
        // gives 2 (the last page); inner 4 becomes 3, mod 3 gives 0 (the first page); inner 2
        // gives 1.
        position = position - 1;
        if (position < 0) {
            position += count;
        } else {
            position = position % count;
        }
        return position;
    }

    /**
     * Takes effect from the next scheduled turn; a turn already posted keeps its old delay.
     */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    /**
     * Starts turning pages after delayMillis; a second call restarts the timer.
     */
    public void startAutoScroll(int delayMillis) {
        // Removing first keeps only one pending runnable, so repeated calls don't make turns come
        // twice as often.
        handler.removeCallbacks(autoScroll);
        handler.postDelayed(autoScroll, delayMillis);
    }

    private void scrollOnce() {
        // With one page or none nothing turns, but the timer is still reposted below, so turning
        // begins once the adapter gains pages.
        if (loopAdapter != null && loopAdapter.getRealCount() > 1) {
            int count = loopAdapter.getRealCount();
            // This is the inner position, edge copies included.
            int current = super.getCurrentItem();
            // Leaves an edge page first, in case the last turn's settle was never reported.
            if (current == 0 || current > count) {
                // Example with count 3 and current 4 (copy of page 0): toRealPosition gives 0, so
                // it jumps without animation to 1 and then animates to 2.
                super.setCurrentItem(toRealPosition(current, count) + 1, false);
                current = super.getCurrentItem();
            }
            // Animated move one inner page right; from position count it lands on the edge copy
            // count+1, which the settle handler then swaps for position 1.
            super.setCurrentItem(current + 1, true);
        }
        // Reposts itself; nothing in this class stops it once started, and startAutoScroll only
        // moves the next turn.
        handler.postDelayed(autoScroll, interval);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // A null adapter clears the wrapper, so scrollOnce and the listener then see a real count
        // of 0.
        loopAdapter = adapter == null ? null : new LoopAdapter(adapter);
        super.setAdapter(loopAdapter);
        if (loopAdapter != null) {
            // Starts on inner position 1, the first real page, so there is an edge copy to swipe
            // back onto.
            super.setCurrentItem(1, false);
        }
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        // Not passed to ViewPager; the inner listener forwards to it with real positions. A new
        // call replaces the old listener and null stops forwarding.
        pageChangeListener = listener;
    }

    /**
     * Reports real positions to the outer listener and jumps from an edge page to its real twin
     * once scrolling settles.
     */
    private class LoopPageChangeListener implements OnPageChangeListener {

        private int realCount() {
            // Reads the current wrapper on each call, so it follows later setAdapter calls.
            return loopAdapter == null ? 0 : loopAdapter.getRealCount();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (pageChangeListener != null) {
                // During a drag position is the left page; with count 3, dragging from inner 3
                // toward 4 reports real 2 while the offset grows.
                pageChangeListener.onPageScrolled(toRealPosition(position, realCount()), positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(toRealPosition(position, realCount()));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            int count = realCount();
            // Acts only once motion has fully stopped, so the silent jump never interrupts a swipe
            // or an animated turn.
            if (state == SCROLL_STATE_IDLE && count > 0) {
                int current = AutoScrollLoopViewPager.super.getCurrentItem();
                if (current == 0 || current > count) {
                    // Non-animated jump to the real twin: with count 3, inner 0 goes to 3 and
                    // inner 4 to 1. Both positions map to the same real page, so the outer
                    // listener sees no change of page.
                    AutoScrollLoopViewPager.super.setCurrentItem(toRealPosition(current, count) + 1, false);
                }
            }
            if (pageChangeListener != null) {
                // Forwarded after the jump, so the outer listener hears IDLE with the pager
                // already on a real page.
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }
    }

    /**
     * Adds the two edge pages around the real adapter.
     */
    private static class LoopAdapter extends PagerAdapter {
        /**
         * The caller's adapter; all page work is delegated to it.
         */
        private final PagerAdapter adapter;

        LoopAdapter(PagerAdapter adapter) {
            this.adapter = adapter;
        }

        int getRealCount() {
            // Read live from the wrapped adapter, so changes to its count show here at once.
            return adapter.getCount();
        }

        private int toAdapterPosition(int position) {
            // These fragment adapters key their fragments by position, so handing them the inner
            // position keeps an edge copy and its real twin as separate fragments; other adapters
            // get the real position.
            if (adapter instanceof FragmentPagerAdapter || adapter instanceof FragmentStatePagerAdapter) {
                return position;
            }
            return toRealPosition(position, getRealCount());
        }

        @Override
        public int getCount() {
            int count = getRealCount();
            // Edge pages only when there is something to copy: count 3 gives 5, and an empty
            // adapter stays 0 rather than 2.
            return count > 0 ? count + 2 : 0;
        }

        @Override
        public void startUpdate(ViewGroup container) {
            adapter.startUpdate(container);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return adapter.instantiateItem(container, toAdapterPosition(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            adapter.destroyItem(container, toAdapterPosition(position), object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            adapter.setPrimaryItem(container, toAdapterPosition(position), object);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            adapter.finishUpdate(container);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Page objects come from the wrapped adapter unchanged, so its own check still
            // applies.
            return adapter.isViewFromObject(view, object);
        }

        @Override
        public Parcelable saveState() {
            // State passes through unchanged; the wrapper keeps none of its own.
            return adapter.saveState();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            adapter.restoreState(state, loader);
        }
    }
}
