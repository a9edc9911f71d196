/*
 * Builds a GET login request. Its url is the loginUrl template filled with the username, the fixed
 * "1" and "2", then the password, in that order. Fallback parsing is on, so a rejected login still
 * yields a LoginMessageResponse with its code and message instead of null.
 */
package com.elsavio.dabu.action;

import com.elsavio.dabu.bean.LoginMessageResponse;
import com.elsavio.dabu.config.ApiUrls;
import com.elsavio.ibase.task.AsyncHttpRequestBaseTask;
import com.elsavio.ibase.task.ParseHttpRequestTask;
import com.elsavio.ibase.task.core.OnRequestListener;

import java.util.Locale;

public class LoginTask extends ParseHttpRequestTask<LoginMessageResponse> {

    public LoginTask(OnRequestListener<LoginMessageResponse> listener, String username, String password) {
        super(listener);
        setUrl(String.format(Locale.getDefault(), ApiUrls.loginUrl, username, "1", "2", password));
        setParser(new WoResponseParser<LoginMessageResponse>(LoginMessageResponse.class, true));
        setRequestMethod(AsyncHttpRequestBaseTask.RequestMethod.GET);
    }
}
