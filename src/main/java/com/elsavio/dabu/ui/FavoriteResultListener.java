/*
 * Handles the favorite or unfavorite response. The favorite flag records which action was
 * requested, and on success it picks the toast text and the state written to the activity and the
 * book detail. The favorite icon is re-enabled and the task reference cleared on every outcome.
 */
package com.elsavio.dabu.ui;

import android.text.TextUtils;

import com.elsavio.dabu.bean.StringResponse;
import com.elsavio.ibase.task.core.OnRequestListener;

class FavoriteResultListener implements OnRequestListener {

    final BookDetailActivity activity;
    final boolean favorite;

    FavoriteResultListener(BookDetailActivity activity, boolean favorite) {
        this.activity = activity;
        this.favorite = favorite;
    }

    @Override
    public void onResult(final int requestCode, final boolean isSuccess, final Object result,
                         final String errorMsg) {
        handleResult(requestCode, isSuccess, (StringResponse) result, errorMsg);
    }

    public void handleResult(final int requestCode, final boolean isSuccess, final StringResponse result,
                       final String errorMsg) {
        activity.favoriteIcon.setEnabled(true);
        if (isSuccess && result != null) {
            // Both the code and the inner code must report success. Otherwise the server message
            // is shown only when it is non-empty, and an empty one gives no feedback.
            if (result.codeSuccess() && result.incodeSuccess()) {
                activity.showToast(favorite ? "收藏成功" : "取消成功");
                BookDetailActivity.toggleFavorite(activity, favorite);
                BookDetailActivity.getBookDetail(activity).setIsfavorite(favorite);
            } else if (!TextUtils.isEmpty(result.getMessage())) {
                activity.showToast(result.getMessage());
            }
        } else {
            activity.showToast("请求失败");
        }
        BookDetailActivity.setFavoriteTask(activity, null);
    }

}
