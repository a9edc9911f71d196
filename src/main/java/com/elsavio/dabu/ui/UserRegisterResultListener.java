/*
 * Reports the reply to a registration request on UserRegisterActivity through toasts. Success
 * needs codeSuccess, innercode "00000" and a non-empty userid in the message object; it then shows
 * a fixed success toast and finishes the activity. Other replies toast the message as text, and a
 * failed request or null response toasts a fixed failure text.
 */
package com.elsavio.dabu.ui;

import android.text.TextUtils;

import com.elsavio.dabu.bean.WoGsonResponse;
import com.elsavio.ibase.task.core.OnRequestListener;

class UserRegisterResultListener implements OnRequestListener {
    final UserRegisterActivity activity;

    UserRegisterResultListener(UserRegisterActivity activity) {
        this.activity = activity;
    }

    @Override public void onResult(int jobId, boolean success, Object result, String errorMsg) {
        handleRegisterResponse(jobId, success, (WoGsonResponse) result, errorMsg);
    }

    public void handleRegisterResponse(int jobId, boolean success, WoGsonResponse response, String errorMsg) {
        if (success && response != null) {
            if (response.codeSuccess() && "00000".equals(response.getInnercode())) {
                try {
                    // A null message, a message that is not an object or a missing userid throws
                    // here; the catch only logs it, so no toast appears and the screen stays open.
                    String userId = response.getMessage().getAsJsonObject().get("userid").getAsString();
                    // An empty userid also ends with no toast and the activity still open.
                    if (!TextUtils.isEmpty(userId)) {
                        activity.showToast("恭喜您，注册成功！");
                        activity.finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (response.getMessage() != null) {
                try {
                    // getAsString throws for a JSON object message; the catch logs it and no toast
                    // is shown.
                    String error = response.getMessage().getAsString();
                    activity.showToast(error);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            activity.showToast("注册失败");
        }
    }
}
