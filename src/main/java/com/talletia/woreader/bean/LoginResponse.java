package com.talletia.woreader.bean;

/**
 * Wraps one LoginMessage; getLoginMessage returns null until it is set.
 */
public class LoginResponse
  extends BaseResponse
{
  private LoginMessage loginMessage;

  public LoginMessage getLoginMessage()
  {
    return this.loginMessage;
  }

  public void setLoginMessage(LoginMessage loginMessage) {
    this.loginMessage = loginMessage;
  }
}
