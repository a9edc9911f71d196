package com.elsavio.dabu.ui;

class BookstoreTjLbResultListener implements com.elsavio.ibase.task.core.OnRequestListener {
    /**
     * Slot 0 of loadedFlags is set by this result; the banner and group listeners set slots 1 and
     * 2.
     */
    private final BookstoreTjFragment fragment;

    BookstoreTjLbResultListener(BookstoreTjFragment fragment) {
        this.fragment = fragment;
    }

    public void onResult(int requestId, boolean success, java.lang.Object t, java.lang.String message) {
        handleLbResult(requestId, success, (com.elsavio.dabu.bean.BookstoreTjLbMessage) t, message);
    }

    public void handleLbResult(int requestId, boolean success, com.elsavio.dabu.bean.BookstoreTjLbMessage t, java.lang.String message) {
        if (fragment.isUsable()) {
            if (!fragment.isDetached()) {
                if (success && t != null && t.getMessage() != null) {
                    fragment.loadedFlags[0] = true;
                    // The indicator count is set to the number of loop pages.
                    fragment.pointsView.setSize(t.getMessage().size());
                    fragment.bannerPager.setAdapter(new com.elsavio.dabu.adapter.LoopPagerAdapter(fragment.getChildFragmentManager(), t.getMessage()));
                    fragment.bannerPager.startAutoScroll(3000);
                } else {
                    fragment.loadedFlags[0] = false;
                }
                // Runs on both success and failure, so the fragment re-evaluates loading from
                // loadedFlags every time.
                fragment.updateLoadingState();
            }
        }
    }
}
