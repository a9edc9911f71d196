package com.elsavio.dabu.ui;

import com.elsavio.dabu.bean.LoginMessageResponse;
import com.elsavio.ibase.task.core.OnRequestListener;

class MainSessionListener implements OnRequestListener {
    final MainActivity activity;

    MainSessionListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final int what, final boolean isSuccess, final Object result, final String message) {
        handleLoginResult(what, isSuccess, (LoginMessageResponse) result, message);
    }

    public void handleLoginResult(final int what, final boolean isSuccess, final LoginMessageResponse response, final String message) {
        // The global login message is replaced only on full success with a non-null message;
        // otherwise it is left as it was. MainActivity.onLoginResult makes those checks, stores
        // the message and then refreshes the personal page.
        activity.onLoginResult(what, isSuccess, response, message);
    }
}
