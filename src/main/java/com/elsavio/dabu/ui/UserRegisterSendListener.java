/*
 * Reports the reply to a send request on UserRegisterActivity through toasts. When codeSuccess and
 * incodeSuccess both pass, it shows a success toast and, if the message object's existuser flag is
 * true, a second toast. Other replies toast the message text, and a failed request or null
 * response toasts a fixed failure text.
 */
package com.elsavio.dabu.ui;

import com.elsavio.dabu.bean.WoGsonResponse;
import com.elsavio.ibase.task.core.OnRequestListener;

class UserRegisterSendListener implements OnRequestListener {
    final UserRegisterActivity activity;

    UserRegisterSendListener(UserRegisterActivity activity) {
        this.activity = activity;
    }

    @Override public void onResult(int jobId, boolean success, Object result, String errorMsg) {
        handleSendResponse(jobId, success, (WoGsonResponse) result, errorMsg);
    }

    public void handleSendResponse(int jobId, boolean success, WoGsonResponse response, String errorMsg) {
        if (success && response != null) {
            if (response.codeSuccess() && response.incodeSuccess()) {
                activity.showToast("发送成功");
                try {
                    // The success toast has already appeared, so a non-object message or missing
                    // existuser throws here and is only logged.
                    boolean userExists = response.getMessage().getAsJsonObject().get("existuser").getAsBoolean();
                    if (userExists) {
                        activity.showToast("用户已存在");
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
            activity.showToast("发送失败");
        }
    }
}
