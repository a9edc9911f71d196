package com.elsavio.dabu.ui;

/**
 * Posted task that shows its message, fixed at construction, as a toast.
 */
class SearchResultErrorRunnable implements Runnable {
    final SearchResultActivity_ activity;
    final String message;

    SearchResultErrorRunnable(SearchResultActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override public void run() {
        activity.showToast(message);
    }
}
