package com.elsavio.dabu.ui;

import com.elsavio.dabu.bean.StringResponse;
import com.elsavio.ibase.task.core.OnRequestListener;

/**
 * Carries a flag fixed at creation into onFavoriteToggled. t is cast to StringResponse, so a
 * different non-null type throws ClassCastException; null passes through.
 */
final class StringResultListener implements OnRequestListener {
    private final BookDetailActivity activity;
    private final boolean flag;

    private StringResultListener(BookDetailActivity activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    public static OnRequestListener create(BookDetailActivity activity, boolean flag) {
        return new StringResultListener(activity, flag);
    }

    private static OnRequestListener newListener(BookDetailActivity activity, boolean flag) {
        return new StringResultListener(activity, flag);
    }

    @Override // com.elsavio.ibase.task.core.OnRequestListener
    public void onResult(int requestCode, boolean isSuccess, Object t, String msg) {
        this.activity.onFavoriteToggled(this.flag, requestCode, isSuccess, (StringResponse) t, msg);
    }
}
