package com.elsavio.dabu.ui;

import com.elsavio.dabu.DBApplication;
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
        // otherwise it is left as it was.
        if (!activity.isFinishing() && isSuccess && response != null && response.getMessage() != null
                && response.codeAndInCodeSuceess()) {
            DBApplication.loginMessage = response.getMessage();
            // currentFragment must be non-null here; it is notified after loginMessage is set, so
            // it sees the new value.
            activity.currentFragment.onLoginStateChanged();
        }
    }
}
