package com.elsavio.dabu.ui;

import com.elsavio.dabu.bean.YdOrderBeforeResponse;
import com.elsavio.ibase.task.core.OnRequestListener;

/**
 * Keeps the two strings captured at creation and hands them to onYdPreOrderLoaded with the
 * callback arguments. t must be a YdOrderBeforeResponse or null, or the cast throws
 * ClassCastException.
 */
final class YdOrderBeforeResultListener implements OnRequestListener {
    private final BookDetailActivity activity;
    private final String firstText;
    private final String secondText;

    private YdOrderBeforeResultListener(BookDetailActivity activity, String firstText, String secondText) {
        this.activity = activity;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public static OnRequestListener create(BookDetailActivity activity, String firstText, String secondText) {
        return new YdOrderBeforeResultListener(activity, firstText, secondText);
    }

    private static OnRequestListener newListener(BookDetailActivity activity, String firstText, String secondText) {
        return new YdOrderBeforeResultListener(activity, firstText, secondText);
    }

    @Override // com.elsavio.ibase.task.core.OnRequestListener
    public void onResult(int requestCode, boolean isSuccess, Object t, String msg) {
        this.activity.onYdPreOrderLoaded(this.firstText, this.secondText, requestCode, isSuccess, (YdOrderBeforeResponse) t, msg);
    }
}
