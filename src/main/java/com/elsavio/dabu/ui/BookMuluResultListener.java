package com.elsavio.dabu.ui;

class BookMuluResultListener implements com.elsavio.ibase.task.core.OnRequestListener {
    private final BookMuluActivity activity;

    BookMuluResultListener(BookMuluActivity activity) {
        this.activity = activity;
    }

    /**
     * The raw result is cast to WoMuluResponse, so a result of another type throws
     * ClassCastException.
     */
    public void onResult(int requestId, boolean success, java.lang.Object t, java.lang.String message) {
        handleMuluResult(requestId, success, (com.elsavio.dabu.bean.WoMuluResponse) t, message);
    }

    /**
     * Only success and the response reach the activity.
     */
    public void handleMuluResult(int requestId, boolean success, com.elsavio.dabu.bean.WoMuluResponse t, java.lang.String message) {
        BookMuluActivity.dispatchPageLoaded(activity, success, t);
    }
}
