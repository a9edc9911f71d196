/*
 * Pairs a success flag, false on a new instance, with a ThirdResponseData payload that stays null
 * until setResponseData runs, so code reading fields through getResponseData needs a null check.
 */
package com.talletia.woreader.third.response;

public class ThirdFeeResult
{
  private boolean success;
  private ThirdResponseData responseData;

  public void setSuccess(boolean success)
  {
    this.success = success;
  }

  public boolean isSuccess()
  {
    return this.success;
  }

  public void setResponseData(ThirdResponseData responseData) {
    this.responseData = responseData;
  }

  public ThirdResponseData getResponseData() {
    return this.responseData;
  }
}
