package com.elsavio.dabu.ui;

import com.elsavio.dabu.bean.RecordResponse;
import com.elsavio.ibase.task.core.OnRequestListener;

/**
 * Keeps the two strings captured at creation and hands them to onBalanceLoaded with the callback
 * arguments. t must be a RecordResponse or null, or the cast throws ClassCastException.
 */
final class RecordResultListener implements OnRequestListener {
    private final BookDetailActivity activity;
    private final String firstText;
    private final String secondText;

    private RecordResultListener(BookDetailActivity activity, String firstText, String secondText) {
        this.activity = activity;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public static OnRequestListener create(BookDetailActivity activity, String firstText, String secondText) {
        return new RecordResultListener(activity, firstText, secondText);
    }

    private static OnRequestListener newListener(BookDetailActivity activity, String firstText, String secondText) {
        return new RecordResultListener(activity, firstText, secondText);
    }

    @Override // com.elsavio.ibase.task.core.OnRequestListener
    public void onResult(int requestCode, boolean isSuccess, Object t, String msg) {
        this.activity.onBalanceLoaded(this.firstText, this.secondText, requestCode, isSuccess, (RecordResponse) t, msg);
    }
}
