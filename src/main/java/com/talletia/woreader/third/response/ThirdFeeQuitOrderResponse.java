/*
 * BaseResponse subclass holding one message string, null until set; toString prints it inside a
 * bracketed label.
 */
package com.talletia.woreader.third.response;

import com.talletia.woreader.bean.BaseResponse;

public class ThirdFeeQuitOrderResponse extends BaseResponse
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
    return "ThirdFeeQuitOrderRes [message=" + this.message + "]";
  }
}
