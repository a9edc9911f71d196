package com.elsavio.dabu.ui;

/**
 * Posted by FvgListActivity_.showToast: shows the text fixed at construction through the base
 * showToast (calling the overriding one would post this again).
 */
class FvgListLoadRunnable implements Runnable {
    final FvgListActivity_ activity;
    final String url;

    FvgListLoadRunnable(final FvgListActivity_ activity, final String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        FvgListActivity_.callSuperShowToast(activity, url);
    }
}
