/*
 * Shared static holder of loaded BookModel objects keyed by integer, with a selected index
 * starting at -1.
 */
package com.elsavio.dabu.util;

import java.util.HashMap;

import org.geometerplus.fbreader.bookmodel.BookModel;

/**
 * 书籍缓冲对象
 */
public class BookCache {
  public static int selectedIndex = -1;
  public static HashMap<Integer, BookModel> bookModels = new HashMap<Integer, BookModel>();
}
