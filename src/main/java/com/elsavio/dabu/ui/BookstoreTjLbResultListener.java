/*
 * Handles the carousel response for BookstoreTjFragment. It acts only while the fragment is usable
 * and attached. It records the outcome in slot 0 of the shared loadedFlags and, on success, sizes
 * the page indicator, sets a LoopPagerAdapter on bannerPager and starts auto-scrolling. It then
 * lets the fragment update its loading state.
 */
package com.elsavio.dabu.ui;

import com.elsavio.dabu.adapter.LoopPagerAdapter;
import com.elsavio.dabu.bean.BookstoreTjLbMessage;
import com.elsavio.ibase.task.core.OnRequestListener;

class BookstoreTjLbResultListener implements OnRequestListener {
    private final BookstoreTjFragment fragment;

    BookstoreTjLbResultListener(BookstoreTjFragment fragment) {
        this.fragment = fragment;
    }

    public void onResult(int requestId, boolean success, Object t, String message) {
        handleLbResult(requestId, success, (BookstoreTjLbMessage) t, message);
    }

    public void handleLbResult(int requestId, boolean success, BookstoreTjLbMessage t, String message) {
        if (fragment.isUsable()) {
            if (!fragment.isDetached()) {
                if (success && t != null && t.getMessage() != null) {
                    fragment.loadedFlags[0] = true;
                    // The indicator is sized to the number of items, so
                    // BookstoreTjPageChangeListener can select any position in it.
                    fragment.pointsView.setSize(t.getMessage().size());
                    // The adapter is built with the child fragment manager, which ties its pages
                    // to this fragment.
                    fragment.bannerPager.setAdapter(new LoopPagerAdapter(fragment.getChildFragmentManager(), t.getMessage()));
                    // The value 3000 is passed as is to startAutoScroll.
                    fragment.bannerPager.startAutoScroll(3000);
                } else {
                    fragment.loadedFlags[0] = false;
                }
                fragment.updateLoadingState();
            }
        }
    }
}
