/*
 * Forwards all four values of a login result to MainActivity.onLoginResult, with the data cast to
 * LoginMessageResponse; instances come only from of.
 */
package com.elsavio.dabu.ui;

import com.elsavio.dabu.bean.LoginMessageResponse;
import com.elsavio.ibase.task.core.OnRequestListener;

final class MainLoginResultListener implements OnRequestListener {

    private final MainActivity activity;

    private MainLoginResultListener(final MainActivity activity) {
        this.activity = activity;
    }

    public static OnRequestListener of(final MainActivity activity){
        return new MainLoginResultListener(activity);
    }

    @Override
    public void onResult(final int requestCode, final boolean isOk, final Object data, final String errorMsg) {
        // A data object of any other type throws ClassCastException; null passes the cast.
        activity.onLoginResult(requestCode, isOk, (LoginMessageResponse) data, errorMsg);
    }
}
