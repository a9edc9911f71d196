package com.elsavio.dabu.ui;

import com.elsavio.dabu.bean.RecordResponse;
import com.elsavio.ibase.task.core.OnRequestListener;

/**
 * Keeps the user id and token captured at creation and hands them to onBalanceLoaded with the
 * callback arguments. t must be a RecordResponse or null, or the cast throws ClassCastException.
 */
final class RecordResultListener implements OnRequestListener {
    private final BookDetailActivity activity;
    private final String userId;
    private final String token;

    private RecordResultListener(BookDetailActivity activity, String userId, String token) {
        this.activity = activity;
        this.userId = userId;
        this.token = token;
    }

    public static OnRequestListener create(BookDetailActivity activity, String userId, String token) {
        return new RecordResultListener(activity, userId, token);
    }

    @Override
    public void onResult(int requestCode, boolean isSuccess, Object t, String msg) {
        this.activity.onBalanceLoaded(this.userId, this.token, requestCode, isSuccess, (RecordResponse) t, msg);
    }
}
