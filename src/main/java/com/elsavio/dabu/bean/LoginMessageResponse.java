/*
 * Extends WoBaseResponse with a single LoginMessage as its message, stored and returned by
 * reference.
 */
package com.elsavio.dabu.bean;

public class LoginMessageResponse extends WoBaseResponse {

    private LoginMessage message;

    public LoginMessage getMessage() {
        return message;
    }

    public void setMessage(LoginMessage message) {
        this.message = message;
    }
}
