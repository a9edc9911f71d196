package com.elsavio.dabu.ui;

import com.elsavio.dabu.bean.StringResponse;
import com.elsavio.ibase.task.core.OnRequestListener;

/**
 * Carries the favorite state requested at creation into onFavoriteToggled. t is cast to
 * StringResponse, so a different non-null type throws ClassCastException; null passes through.
 */
final class StringResultListener implements OnRequestListener {
    private final BookDetailActivity activity;
    private final boolean favorite;

    private StringResultListener(BookDetailActivity activity, boolean favorite) {
        this.activity = activity;
        this.favorite = favorite;
    }

    public static OnRequestListener create(BookDetailActivity activity, boolean favorite) {
        return new StringResultListener(activity, favorite);
    }

    @Override
    public void onResult(int requestCode, boolean isSuccess, Object t, String msg) {
        this.activity.onFavoriteToggled(this.favorite, requestCode, isSuccess, (StringResponse) t, msg);
    }
}
