/*
 * Mutable holder for one account's user id, index, nickname and four code strings, each exposed
 * through a plain getter and setter; setters store whatever they receive, null included, and
 * nothing is validated or derived from another field.
 */
package com.talletia.woreader.bean;

public class AccountInfo {
  /**
   * Starts as the string "0" instead of null, so a fresh instance reports a user id before
   * setUserId is ever called.
   */
  private String userId = "0";
  private String userIndex;
  private String nickname;
  private String verifyCode;
  private String checkCode;
  private String userCode;
  private String accountCode;

  public String getAccountCode() {
    return this.accountCode;
  }

  public void setAccountCode(String accountCode) {
    this.accountCode = accountCode;
  }

  public String getUserCode() {
    return this.userCode;
  }

  public void setUserCode(String userCode) {
    this.userCode = userCode;
  }

  public String getCheckCode() {
    return this.checkCode;
  }

  public void setCheckCode(String checkCode) {
    this.checkCode = checkCode;
  }

  public String getVerifyCode() {
    return this.verifyCode;
  }

  public void setVerifyCode(String verifyCode) {
    this.verifyCode = verifyCode;
  }

  public String getUserId() {
    return this.userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public String getUserIndex() {
    return this.userIndex;
  }

  public void setUserIndex(String userIndex) {
    this.userIndex = userIndex;
  }

  public String getNickname() {
    return this.nickname;
  }

  public void setNickname(String nickname) {
    this.nickname = nickname;
  }

  /**
   * Prints a bracketed, comma-separated list with lower-case keys; a field that was never set
   * appears as the text null.
   */
  public String toString() {
    return "Accountinfo [userid=" + this.userId + ", userindex=" + this.userIndex + ", nickname=" + this.nickname + ", verifycode=" + this.verifyCode + ", checkcode=" + this.checkCode + ", usercode=" + this.userCode + "]";
  }
}
