/*
 * Plain holder of the two status strings. HttpRequest parses each response into a subclass of it
 * with Gson and reads both codes to decide success; the setters check nothing.
 */
package com.talletia.woreader.bean;

/**
 * Envelope shared by the account and fee responses: code and innercode, both "0" on success.
 * Subclasses add their own payload fields (message, result, textBean, ...), so no message field
 * is declared here.
 */
public class BaseResponse
{
  private String code;
  private String innercode;

  public String getCode()
  {
    return this.code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public String getInnercode() {
    return this.innercode;
  }

  public void setInnercode(String innercode) {
    this.innercode = innercode;
  }
}
