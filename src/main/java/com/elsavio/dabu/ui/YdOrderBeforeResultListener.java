package com.elsavio.dabu.ui;

import com.elsavio.dabu.bean.YdOrderBeforeResponse;
import com.elsavio.ibase.task.core.OnRequestListener;

/**
 * Keeps the user id and token captured at creation and hands them to onYdPreOrderLoaded with the
 * callback arguments. t must be a YdOrderBeforeResponse or null, or the cast throws
 * ClassCastException.
 */
final class YdOrderBeforeResultListener implements OnRequestListener {
    private final BookDetailActivity activity;
    private final String userId;
    private final String token;

    private YdOrderBeforeResultListener(BookDetailActivity activity, String userId, String token) {
        this.activity = activity;
        this.userId = userId;
        this.token = token;
    }

    public static OnRequestListener create(BookDetailActivity activity, String userId, String token) {
        return new YdOrderBeforeResultListener(activity, userId, token);
    }

    @Override
    public void onResult(int requestCode, boolean isSuccess, Object t, String msg) {
        this.activity.onYdPreOrderLoaded(this.userId, this.token, requestCode, isSuccess, (YdOrderBeforeResponse) t, msg);
    }
}
