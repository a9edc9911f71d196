/*
 * Defers a load until run, then calls CatListActivity_.callSuperLoad with the activity and url
 * fixed at construction.
 */
package com.elsavio.dabu.ui;

class CatListLoadRunnable implements Runnable {
    final CatListActivity_ activity;
    final String url;

    CatListLoadRunnable(final CatListActivity_ activity, final String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        CatListActivity_.callSuperLoad(activity, url);
    }
}
