/*
 * Maps a book ID to cache files under the temp directory. Each book gets a folder named
 * md5(bookId), which holds its catalog as md5(bookId + "mulu").0 and each chapter as md5(bookId +
 * chapterIndex).txt. The plain getters create the book folder first. The NoMkdirs variants only
 * build the path, for lookups that should not create anything, although getTempDir still creates
 * the root.
 */
package com.elsavio.dabu.util;

import java.io.File;

/**
 * 缓冲文件辅助类
 */
public class CacheFiles {
  /**
   * 获取书籍目录的缓存文件，并确保其所在文件夹存在
   * 
   * @param bookId - 书籍ID
   * @return {@link File}
   */
  public static File getCatalogFile(String bookId) {
      File file = FileUtils.ensureDir(FileUtils.getTempDir().getAbsolutePath()
              +"/"+Md5Util.md5(bookId)+"/");
      file = new File(file, Md5Util.md5(bookId + "mulu") + ".0");
      return file;
  }

  public static File getCatalogFileNoMkdirs(String bookId) {
      File file = new File(FileUtils.getTempDir().getAbsolutePath()
              +"/"+Md5Util.md5(bookId)+"/");
      file = new File(file, Md5Util.md5(bookId + "mulu") + ".0");
      return file;
  }

  public static File getChapterFile(String bookId, int chapterIndex) {
      File file = FileUtils.ensureDir(FileUtils.getTempDir().getAbsolutePath()
              +"/"+Md5Util.md5(bookId)+"/");
      // chapterIndex is appended as text, so book "12" chapter 3 hashes the string "123".
      file = new File(file, Md5Util.md5(bookId + chapterIndex) + ".txt");
      return file;
  }

  public static File getChapterFileNoMkdirs(String bookId, int chapterIndex) {
      File file = new File(FileUtils.getTempDir().getAbsolutePath()
              +"/"+Md5Util.md5(bookId)+"/");
      file = new File(file, Md5Util.md5(bookId + chapterIndex) + ".txt");
      return file;
  }
}
