package com.talletia.woreader.listener;

/**
 * A String argument selects the String overload at compile time.
 */
public abstract interface Callback {
  public abstract void onResult(String message);

  public abstract void onResult(Object result);

  public abstract void onError(String message);
}
