/*
 * BaseResponse subclass carrying one TextBean, which getTextBean returns as null until setTextBean
 * runs.
 */
package com.talletia.woreader.bean;

public class TextResponse extends BaseResponse
{
  private TextBean textBean;

  public TextBean getTextBean()
  {
    return this.textBean;
  }

  public void setTextBean(TextBean textBean) {
    this.textBean = textBean;
  }
}
