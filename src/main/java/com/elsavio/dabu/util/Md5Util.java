/*
 * Computes lowercase hex MD5 digests of strings, which are used as cache file and folder names.
 * md5Short keeps characters 8 to 15 of the 32-character result.
 */
package com.elsavio.dabu.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5算法
 */
public class Md5Util {
  public static String md5(String s) {
    // Stays empty if MD5 is unavailable.
    String md5Value = "";
    try {
      MessageDigest sun = MessageDigest.getInstance("MD5");
      sun.update(s.getBytes());
      byte[] bytes = sun.digest();
      StringBuffer md5StrBuff = new StringBuffer("");
      for (int i = 0; i < bytes.length; i++) {
        int termp = bytes[i];
        // Bytes are signed, so -1 becomes 255 and prints as ff. Values under 16 get a leading 0,
        // so 10 prints as 0a and every byte takes two digits.
        if (termp < 0) {
          termp += 256;
        }
        if (termp < 16) {
          md5StrBuff.append("0");
        }
        md5StrBuff.append(Integer.toHexString(termp));
      }
      md5Value = md5StrBuff.toString();
    } catch (NoSuchAlgorithmException e) {
      System.out.println(e);
    }
    return md5Value;
  }

  public static String md5Short(String s){
    String md5Value = "";
    try {
      // An empty digest makes substring throw; the exception is caught and the result stays empty.
      md5Value = md5(s).substring(8, 16);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return md5Value;
  }
}
