/*
 * Mutable holder for one text string, which stays null until set.
 */
package com.talletia.woreader.bean;

public class TextBean
{
  private String text;

  public String getText()
  {
    return this.text;
  }

  public void setText(String text) {
    this.text = text;
  }
}
