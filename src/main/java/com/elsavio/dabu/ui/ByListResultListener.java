package com.elsavio.dabu.ui;

class ByListResultListener implements com.elsavio.ibase.task.core.OnRequestListener {
    private final ByListActivity activity;

    ByListResultListener(ByListActivity activity) {
        this.activity = activity;
    }

    public void onResult(int requestId, boolean success, java.lang.Object t, java.lang.String message) {
        handleGroupResult(requestId, success, (com.elsavio.dabu.bean.CatGroup) t, message);
    }

    /**
     * The request id and message are dropped; onGroupLoaded gets only success and the group, which
     * may be null.
     */
    public void handleGroupResult(int requestId, boolean success, com.elsavio.dabu.bean.CatGroup t, java.lang.String message) {
        activity.showCatalog(success, t);
    }
}
