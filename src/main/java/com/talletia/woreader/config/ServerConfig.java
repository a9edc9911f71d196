/*
 * Shared static server settings with static accessors; a change made through any setter is seen by
 * every later reader in the process.
 */
package com.talletia.woreader.config;

public class ServerConfig {
  public static String host = "http://10.0.0.172";
  public static String port = "80";
  public static boolean enabled = false;
  public static String contextPath = "";

  /**
   * Uses only contextPath, not host or port: the default empty path gives "/rest/", and a path of
   * "/app" gives "/app/rest/".
   */
  public static String getRestUrl() {
    return contextPath + "/rest/";
  }

  public static String getHost() {
    return host;
  }
  public static void setHost(String host) {
    ServerConfig.host = host;
  }
  public static String getPort() {
    return port;
  }
  public static void setPort(String port) {
    ServerConfig.port = port;
  }
  public static boolean isEnabled() {
    return enabled;
  }
  public static void setEnabled(boolean enabled) {
    ServerConfig.enabled = enabled;
  }
  public static String getContextPath() {
    return contextPath;
  }
  public static void setContextPath(String contextPath) {
    ServerConfig.contextPath = contextPath;
  }
}
