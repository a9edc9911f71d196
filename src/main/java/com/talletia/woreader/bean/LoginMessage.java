/*
 * Bean for a login's session data: tokens, login time, icon url, width and snsId, plus the account
 * details in a nested AccountInfo. Every accessor only reads or replaces its field, with no checks
 * or copies. A null or empty value goes through unchanged, and nothing is validated or derived.
 */
package com.talletia.woreader.bean;

/**
 * accountInfo is kept by reference, so changes made through the object getAccountInfo returns show
 * up here. width is held as text, not a number.
 */
public class LoginMessage
{
  private String token;
  private String snsToken;
  private String loginTime;
  private String iconUrl;
  private String width;
  private String snsId;
  private AccountInfo accountInfo;

  public String getSnsId()
  {
    return this.snsId;
  }

  public void setSnsId(String snsId) {
    this.snsId = snsId;
  }

  public String getToken() {
    return this.token;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public String getSnsToken() {
    return this.snsToken;
  }

  public void setSnsToken(String snsToken) {
    this.snsToken = snsToken;
  }

  public String getLoginTime() {
    return this.loginTime;
  }

  public void setLoginTime(String loginTime) {
    this.loginTime = loginTime;
  }

  public String getIconUrl() {
    return this.iconUrl;
  }

  public void setIconUrl(String iconUrl) {
    this.iconUrl = iconUrl;
  }

  public String getWidth() {
    return this.width;
  }

  public void setWidth(String width) {
    this.width = width;
  }

  public AccountInfo getAccountInfo() {
    return this.accountInfo;
  }

  public void setAccountInfo(AccountInfo accountInfo) {
    this.accountInfo = accountInfo;
  }

  /**
   * Labelled "LoginMessage" and embeds accountInfo's own toString, or "null" when unset.
   */
  public String toString() {
    // The labels are written in lower case (snstoken, logintime, iconurl, ...) and differ from the
    // field names, so anything that matches on this text must use these spellings.
    return "LoginMessage [token=" + this.token + ", snstoken=" + this.snsToken + ", logintime=" + this.loginTime + ", iconurl=" + this.iconUrl + ", width=" + this.width + ", snsid=" + this.snsId + ", accountinfo=" + this.accountInfo + "]";
  }
}
