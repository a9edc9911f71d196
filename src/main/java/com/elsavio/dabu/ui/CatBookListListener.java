/*
 * Applies the CatBook list response to BookDetailActivity. On success it records true in slot 2 of
 * the shared load-flag array and fills the category adapter; otherwise it records false. Either
 * way it then refreshes the load state and clears the activity's task reference.
 */
package com.elsavio.dabu.ui;

import com.elsavio.dabu.bean.CatBookListResponse;
import com.elsavio.ibase.task.core.OnRequestListener;

class CatBookListListener implements OnRequestListener {

    final BookDetailActivity activity;

    CatBookListListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final int requestCode, final boolean isSuccess, final Object result,
                         final String errorMsg) {
        handleResult(requestCode, isSuccess, (CatBookListResponse) result, errorMsg);
    }

    public void handleResult(final int requestCode, final boolean isSuccess, final CatBookListResponse result,
                       final String errorMsg) {
        // A finishing activity skips everything, including clearing the task reference.
        if (activity.isFinishing())
            return;
        if (isSuccess && result != null && result.getMessage() != null) {
            BookDetailActivity.getLoadFlags(activity)[2] = true;
            BookDetailActivity.getCatAdapter(activity).setItems(result.getMessage());
        } else {
            BookDetailActivity.getLoadFlags(activity)[2] = false;
        }
        BookDetailActivity.updateLoadState(activity);
        BookDetailActivity.setCatTask(activity, null);
    }

}
