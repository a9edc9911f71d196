/*
 * Carries the username and password of one login request, so LoginActivity.onLoginCallback
 * receives them together with the result, cast to LoginMessageResponse.
 */
package com.elsavio.dabu.ui;

import com.elsavio.dabu.bean.LoginMessageResponse;
import com.elsavio.ibase.task.core.OnRequestListener;

final class LoginResultListener implements OnRequestListener {

    private final LoginActivity activity;

    private final String username;
    private final String password;

    private LoginResultListener(final LoginActivity activity, final String username, final String password) {
        this.activity = activity;
        this.username = username;
        this.password = password;
    }

    /**
     * Each request needs its own instance, because the credentials are fixed at construction and
     * the constructor is private.
     */
    public static OnRequestListener of(final LoginActivity activity, final String username, final String password) {
        return new LoginResultListener(activity, username, password);
    }

    @Override
    public void onResult(final int requestCode, final boolean isOk, final Object data, final String errorMessage) {
        activity.onLoginCallback(username, password, requestCode, isOk, (LoginMessageResponse) data, errorMessage);
    }
}
