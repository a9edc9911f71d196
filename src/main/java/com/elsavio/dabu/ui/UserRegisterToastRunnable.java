/*
 * Holds a message to show later: when run, it passes the held activity and message to the static
 * UserRegisterActivity_.callSuperShowToast.
 */
package com.elsavio.dabu.ui;

class UserRegisterToastRunnable implements Runnable {
    final UserRegisterActivity_ activity;
    final String message;

    UserRegisterToastRunnable(UserRegisterActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override public void run() {
        UserRegisterActivity_.callSuperShowToast(activity, message);
    }
}
