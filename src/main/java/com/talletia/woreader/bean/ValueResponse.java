/*
 * BaseResponse subclass carrying one string value, null until setValue is called.
 */
package com.talletia.woreader.bean;

public class ValueResponse extends BaseResponse
{
  private String value;

  public String getValue()
  {
    return this.value;
  }

  public void setValue(String value) {
    this.value = value;
  }
}
