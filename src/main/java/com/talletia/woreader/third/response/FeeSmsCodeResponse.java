/*
 * BaseResponse subclass holding one message string, null until set; toString wraps it in a
 * bracketed label and prints null when it is unset.
 */
package com.talletia.woreader.third.response;

import com.talletia.woreader.bean.BaseResponse;

public class FeeSmsCodeResponse extends BaseResponse
{
  private String message;

  public String getMessage()
  {
    return this.message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public String toString() {
    return "FeeSMSCodeResponse [message=" + this.message + "]";
  }
}
