/*
 * BaseResponse subclass wrapping one ThirdFeeResult. toString prints that result under the key
 * message. ThirdFeeResult does not override toString, so the output shows the default
 * class-and-hash text.
 */
package com.talletia.woreader.third.response;

import com.talletia.woreader.bean.BaseResponse;

public class ThirdFeeOrderResponse extends BaseResponse
{
  private ThirdFeeResult result;

  public ThirdFeeResult getResult()
  {
    return this.result;
  }

  public void setResult(ThirdFeeResult result) {
    this.result = result;
  }

  public String toString() {
    return "ThirdFeeOrderRes [message=" + this.result + "]";
  }
}
