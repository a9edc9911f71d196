package com.talletia.woreader.bean;

/**
 * Wraps one LoginMessage2; getLoginMessage returns null until it is set.
 */
public class LoginResponse
  extends BaseResponse
{
  private LoginMessage2 loginMessage;

  public LoginMessage2 getLoginMessage()
  {
    return this.loginMessage;
  }

  public void setLoginMessage(LoginMessage2 loginMessage) {
    this.loginMessage = loginMessage;
  }
}
