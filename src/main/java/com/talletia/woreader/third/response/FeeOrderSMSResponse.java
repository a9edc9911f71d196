/*
 * Adds only a message text to the inherited code and innercode; success is still judged from those
 * two codes.
 */
package com.talletia.woreader.third.response;

import com.talletia.woreader.bean.BaseResponse;

/**
 * Answer to the SMS fee order (FeeOrderSmsRequest).
 */
public class FeeOrderSMSResponse extends BaseResponse
{
  private String message;

  public String getMessage()
  {
    return this.message;
  }

  public void setMessage(String message) {
    this.message = message;
  }
}
