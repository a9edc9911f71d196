/*
 * Shows the server's reply to a password-reset request and closes FindPasswordActivity when the
 * reply codes report success.
 */
package com.elsavio.dabu.ui;

import android.text.TextUtils;

import com.elsavio.dabu.bean.StringResponse;
import com.elsavio.ibase.task.core.OnRequestListener;

class FindPasswordResultListener implements OnRequestListener {
    final FindPasswordActivity activity;

    FindPasswordResultListener(final FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final int what, final boolean isSuccess, final Object result, final String message) {
        handleFindPasswordResult(what, isSuccess, (StringResponse) result, message);
    }

    public void handleFindPasswordResult(final int what, final boolean isSuccess, final StringResponse response, final String message) {
        // A transport failure or a null response shows a fixed retry message instead.
        if (isSuccess && response != null) {
            // An empty server message shows nothing and never finishes the screen, even when the
            // codes report success.
            if (!TextUtils.isEmpty(response.getMessage())) {
                activity.showMessage(response.getMessage());
                if (response.codeAndInCodeSuceess()) {
                    activity.finish();
                }
            }
        } else {
            activity.showMessage("请求失败，请稍后重试");
        }
    }
}
