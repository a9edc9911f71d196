/*
 * Runnable holding a SearchResultActivity_ and a message; run() passes the message to that
 * activity's own showToast, not to a static helper.
 */
package com.elsavio.dabu.ui;

/**
 * Posted task that shows its message, fixed at construction, as a toast.
 */
class SearchResultToastRunnable implements Runnable {
    final SearchResultActivity_ activity;
    final String message;

    SearchResultToastRunnable(SearchResultActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override public void run() {
        activity.showToast(message);
    }
}
