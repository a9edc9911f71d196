/*
 * Receives an operation's outcome as a string or object result, or as an error message.
 */
package com.talletia.woreader.listener;

public interface Callback {
  public void onResult(String message);

  public void onResult(Object result);

  public void onError(String message);
}
