/*
 * Static helpers for storage and media. They cover size formatting, recursive folder size and
 * cleanup, file copy, charset conversion with BOM or UTF-8 sniffing, stream copying, network and
 * external-storage checks, an APK install intent, EXIF-based bitmap rotation, and the app's
 * directories under external storage. Every directory getter goes through getSubDir, which joins a
 * StoragePaths name onto the external storage root and creates it. getCacheDir also prunes day-old
 * files on each call. copyStream closes both streams it is given, and copyFile and downloadToCache
 * rely on that.
 */
package com.elsavio.dabu.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;

import com.elsavio.dabu.config.StoragePaths;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileUtils {
  /**
   * Binary units, each 1024 times the one before. They are floats so the divisions in formatSize
   * keep fractions.
   */
  public static final float BYTES_PER_KB = 1024.0f;
  public static final float BYTES_PER_MB = BYTES_PER_KB * 1024f;
  public static final float BYTES_PER_GB = BYTES_PER_MB * 1024f;
  public static final float BYTES_PER_TB = BYTES_PER_GB * 1024f;
  public static final float BYTES_PER_PB = BYTES_PER_TB * 1024f;
  public static final int DECIMAL_PLACES = 2;

  /**
   * Picks the unit whose range holds size and prints two decimals. For example, 1536 falls in the
   * KB range and gives 1536/1024 = 1.50KB, while 500 prints as 500B with no decimals. GB and TB go
   * through BigDecimal, rounded half-up to two places, before formatting. Sizes of a petabyte or
   * more still print in TB.
   */
  public static String formatSize(long size) {
    if (size >= 0 && size < BYTES_PER_KB) {
      return size + "B";
    } else if (size >= BYTES_PER_KB && size < BYTES_PER_MB) {
      return String.format("%.2f", (size) / BYTES_PER_KB) + "KB";
    } else if (size >= BYTES_PER_MB && size < BYTES_PER_GB) {
      return String.format("%.2f", (size) / BYTES_PER_MB) + "MB";
    } else if (size >= BYTES_PER_GB && size < BYTES_PER_TB) {
      return String.format(
          "%.2f",
          new BigDecimal(Double.valueOf(size + "").toString()).divide(
              new BigDecimal(Double.valueOf(BYTES_PER_GB + "").toString()), DECIMAL_PLACES,
              BigDecimal.ROUND_HALF_UP))
          + "GB";
    } else {
      return String.format(
          "%.2f",
          new BigDecimal(Double.valueOf(size + "").toString()).divide(
              new BigDecimal(Double.valueOf(BYTES_PER_TB + "").toString()), DECIMAL_PLACES,
              BigDecimal.ROUND_HALF_UP))
          + "TB";
    }
  }

  /**
   * Sums file lengths recursively. For a subdirectory it adds both the recursive total and the
   * directory entry's own length(). Returns 0 for null or a non-directory, and any exception
   * during the walk returns the sum gathered so far.
   */
  public static long getFolderSize(File file) {
    long size = 0;
    if ((file == null) || (!file.isDirectory())) {
      return size;
    }
    try {
      File fileList[] = file.listFiles();
      for (File fileItem : fileList) {
        if (fileItem.isDirectory()) {
          size = size + getFolderSize(fileItem);
        }
        size = size + fileItem.length();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return size;
  }

  /**
   * Walks depth-first, deleting every file and directory whose lastModified is before time (epoch
   * milliseconds), and returns how many deletes succeeded. Children are handled before their
   * directory, so a directory emptied by the recursion can then be removed. A directory that still
   * holds newer files fails delete() and is not counted.
   */
  public static int deleteOlderThanCount(File file, long time) {
    int removed = 0;
    if ((file == null) || (!file.isDirectory())) {
      return removed;
    }

    try {
      File fileList[] = file.listFiles();
      for (File fileItem : fileList) {
        if (fileItem.isDirectory()) {
          removed = removed + deleteOlderThanCount(fileItem, time);
        }
        if (fileItem.lastModified() < time) {
          if (fileItem.delete()) {
            removed++;
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return removed;
  }

  /**
   * Deletes only regular files. Returns false for null, a missing path or a directory.
   */
  public static boolean deleteFile(File file) {
    boolean result = false;
    if (file == null) {
      return result;
    }
    if (file.exists() && file.isFile()) {
      result = file.delete();
    }
    return result;
  }

  /**
   * Unlike deleteOlderThanCount, this removes only files, leaves the directory tree in place and
   * counts nothing.
   */
  public static void clearOlderThan(File file, long time) {
    if (!file.exists() || !file.isDirectory()) {
      return;
    }

    for (File child : file.listFiles()) {
      if (child.isDirectory()) {
        clearOlderThan(child, time);
      } else if (child.lastModified() < time) {
        child.delete();
      }
    }
  }

  /**
   * Empties each directory depth-first so its own delete() at the end can succeed. Does nothing
   * for a missing path or a plain file.
   */
  public static void deleteDirectory(File f) {
    if (!f.exists() || !f.isDirectory()) {
      return;
    }

    for (File child : f.listFiles()) {
      if (child.isDirectory()) {
        deleteDirectory(child);
      } else {
        child.delete();
      }
    }
    f.delete();
  }

  /**
   * Returns true once the copy finishes, and false if oldPath is missing or any exception occurs.
   * If the output cannot be opened, the input is closed before rethrowing, because copyStream,
   * which would otherwise close it, is never reached.
   */
  public static boolean copyFile(String oldPath, String newPath) {
    boolean result = false;
    try {
      File file = new File(oldPath);
      if (file.exists()) {
        InputStream inStream = new FileInputStream(oldPath); // 读入原文件
        FileOutputStream fs;
        try {
          fs = new FileOutputStream(newPath);
        } catch (IOException e) {
          inStream.close();
          throw e;
        }
        copyStream(inStream, fs);
        result = true;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * Reads srcPath line by line in srcCharset and rewrites it in dstCharset. readLine strips
   * terminators, so \r\n endings become \n and a final unterminated line gains one. Returns true
   * only when every line was written and flushed, and false if the source is missing or an
   * IOException occurs.
   */
  public static boolean convertFileEncoding(String srcPath, String dstPath, String srcCharset, String dstCharset) {
    File file = new File(srcPath);
    boolean result = false;
    BufferedReader reader = null;
    OutputStreamWriter writer = null;
    if (!file.exists()) {
      return result;
    }
    try {
      // 读文件、写文件
      FileInputStream fileInputStream = new FileInputStream(srcPath);
      DataInputStream dataInputStream = new DataInputStream(fileInputStream);
      reader = new BufferedReader(new InputStreamReader(dataInputStream, srcCharset));
      writer = new OutputStreamWriter(new FileOutputStream(dstPath), dstCharset);
      String line = null;
      // 逐行写入，每行后追加换行
      while ((line = reader.readLine()) != null) {
        writer.write(line + "\n");
      }
      writer.flush();
      result = true;
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      // Closing the reader closes the whole chain down to the FileInputStream.
      if (reader != null) {
        try {
          reader.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      if (writer != null) {
        try {
          writer.flush();
          writer.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    return result;
  }

  /**
   * Defaults to GBK. A byte-order mark decides the charset directly: FF FE is UTF-16LE, FE FF is
   * UTF-16BE and EF BB BF is UTF-8. An empty file or an I/O error keeps GBK.
   */
  public static String detectEncoding(File in) {
    String charset;
    charset = "GBK";
    boolean checked = false;
    byte[] first3Bytes = new byte[3];
    try {
      BufferedInputStream intp = new BufferedInputStream(new FileInputStream(in));
      intp.mark(0);
      int readCount = intp.read(first3Bytes, 0, 3);
      if (readCount != -1) {
        if (first3Bytes[0] == (byte) 0xFF && first3Bytes[1] == (byte) 0xFE) {
          charset = "UTF-16LE";
          checked = true;
        } else if (first3Bytes[0] == (byte) 0xFE && first3Bytes[1] == (byte) 0xFF) {
          charset = "UTF-16BE";
          checked = true;
        } else if (first3Bytes[0] == (byte) 0xEF && first3Bytes[1] == (byte) 0xBB
            && first3Bytes[2] == (byte) 0xBF) {
          charset = "UTF-8";
          checked = true;
        } else {
          charset = "GBK";
          checked = false;
        }

        // The byte scan below therefore starts from the first byte again.
        intp.reset(); // 回到头部

        if (checked == false) {
          // 没有BOM时按UTF-8的字节规则检查第一个非ASCII字符
          while ((readCount = intp.read()) != -1) {
            // ASCII bytes below 0x80 match no branch and are skipped, so a pure-ASCII file ends as
            // GBK. The scan stops and keeps GBK at a byte of 0xF0 or above, or at a stray
            // continuation byte. A two-byte lead with a valid continuation is passed over. Only a
            // three-byte lead followed by two continuations sets UTF-8: UTF-8 bytes E4 B8 AD
            // match, while GBK bytes D6 D0 break at D0.
            if (readCount >= 0xF0) {
              break;
            }
            if (0x80 <= readCount && readCount <= 0xBF) {
              break; // 防止也是乱码的
            }
            if (0xC0 <= readCount && readCount <= 0xDF) {
              readCount = intp.read();
              if (0x80 <= readCount && readCount <= 0xBF) {
                continue;
              } else {
                break;
              }
            } else if (0xE0 <= readCount && readCount <= 0xEF) {
              readCount = intp.read();
              if (0x80 <= readCount && readCount <= 0xBF) {
                readCount = intp.read();
                if (0x80 <= readCount && readCount <= 0xBF) {
                  charset = "UTF-8";
                  break;
                } else {
                  break;
                }
              } else {
                break;
              }
            }
          }
        }
        intp.close();
      } else {
        intp.close();
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return charset;
  }

  /**
   * Copies in 1024-byte chunks until read returns -1, then closes both streams, output first, even
   * on failure. Callers must not reuse either stream afterwards. A read or write IOException still
   * propagates after the closes.
   */
  public static void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
    try {
      byte[] buffer = new byte[1024];
      while (true) {
        int len = inputStream.read(buffer, 0, 1024);
        if (len == -1) {
          break;
        }
        outputStream.write(buffer, 0, len);
      }

    } finally {
      try {
        outputStream.close();
        inputStream.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * True only when there is an active network and it reports itself available.
   */
  public static boolean isNetworkAvailable(Context context) {
    boolean available = false;
    ConnectivityManager connectivityManager = (ConnectivityManager) context
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
    if (networkInfo != null) {
      available = networkInfo.isAvailable();
    }
    return available;
  }

  public static void installApk(File file, Context context) {
    LogUtil.logInfoDefault("\u6253\u5f00apk\u6587\u4ef6\u5b89\u88c5" + file.getName());
    Intent intent = new Intent();
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// 加上此代码启动新的Activity
    intent.setAction(Intent.ACTION_VIEW);
    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
    context.startActivity(intent);
  }

  /**
   * Null when storage is not mounted and writable. getSubDir passes that null on as the parent.
   */
  public static String getExternalStoragePath() {
    if (isExternalStorageWritable()) {
      return Environment.getExternalStorageDirectory().getPath();
    }
    return null;
  }

  public static boolean isExternalStorageWritable() {
    String state = Environment.getExternalStorageState();
    if (Environment.MEDIA_MOUNTED.equals(state)) {
      if (Environment.getExternalStorageDirectory().canWrite()) {
        return true;
      }
    }
    return false;
  }

  /**
   * Compresses the whole bitmap to JPEG at quality 100 in memory and returns a stream over those
   * bytes. JPEG does not keep transparency.
   */
  public static InputStream bitmapToStream(Bitmap bitmap) {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
    return new ByteArrayInputStream(baos.toByteArray());
  }

  /**
   * Maps the EXIF orientation tag to 90, 180 or 270 degrees. Any other value, including mirrored
   * orientations, a missing tag or a read error, gives 0.
   */
  public static int readExifRotation(String filepath) {
    int degree = 0;
    try {
      ExifInterface exifInterface = new ExifInterface(filepath);
      // 读取图片中相机方向信息
      int ori = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
          ExifInterface.ORIENTATION_NORMAL);
      switch (ori) {
        case ExifInterface.ORIENTATION_ROTATE_90:
          degree = 90;
          break;
        case ExifInterface.ORIENTATION_ROTATE_180:
          degree = 180;
          break;
        case ExifInterface.ORIENTATION_ROTATE_270:
          degree = 270;
          break;
        default:
          break;
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return degree;
  }

  /**
   * 旋转图片
   * 
   * @param angle
   * @param bitmap
   * @return Bitmap
   */
  public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
    // 旋转图片 动作
    if (bitmap == null) {
      return null;
    }
    // createBitmap recomputes the bounds of the rotated image, so for 90 or 270 degrees the width
    // and height swap.
    Matrix matrix = new Matrix();
    matrix.postRotate(angle);
    // 创建新的图片
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
        matrix, true);
  }

  public static long getAvailableSpace(String path) {
    final StatFs stat = new StatFs(path);
    final long blockSize = stat.getBlockSize();
    final long availableBlocks = stat.getAvailableBlocks();
    // Both values are longs before multiplying. For example, 1000 free blocks of 4096 bytes give
    // 4,096,000.
    return availableBlocks * blockSize;
  }

  /**
   * getSubDir has already called mkdirs, so the prune branch normally runs on every call. It
   * deletes files, not directories, older than 24*60*60*1000 = 86,400,000 ms, which is one day.
   */
  public static File getCacheDir() {
    File file = getSubDir(StoragePaths.tempDir);
    if (!file.exists()) {
      file.mkdirs();
    } else {
      clearOlderThan(file, System.currentTimeMillis() - 24 * 60 * 60 * 1000);
    }
    return file;
  }

  public static File getBookDir() {
    File file = FileUtils.getSubDir(StoragePaths.downloadDir);
    if (!file.exists()) {
      file.mkdirs();
    }
    return file;
  }

  /**
   * Root under which CacheFiles puts its per-book folders.
   */
  public static File getTempDir() {
    File file = FileUtils.getSubDir(StoragePaths.outDir);
    if (!file.exists()) {
      file.mkdirs();
    }
    return file;
  }

  /**
   * The mkdirs result is ignored. The File is returned whether or not it now exists;
   * ensureChildDir behaves the same way.
   */
  public static File ensureDir(String dir) {
    File file = new File(dir);
    file.mkdirs();
    return file;
  }

  public static File ensureChildDir(String dir, String childDir) {
    File file = new File(dir, childDir);
    file.mkdirs();
    return file;
  }

  /**
   * When external storage is not writable the parent is null, and the File resolves to subDir
   * alone, relative to the working directory.
   */
  public static File getSubDir(String subDir) {
    File file = new File(getExternalStoragePath(), subDir);
    file.mkdirs();
    return file;
  }

  public static String timestampPathIn(File dir) {
    return dir.getAbsolutePath() + File.separator + timestampFileName();
  }

  /**
   * The MD5 of the current millisecond time plus ".0", so two calls in the same millisecond give
   * the same name.
   */
  public static String timestampFileName() {
    return Md5Util.md5(String.valueOf(System.currentTimeMillis())) + ".0";
  }

  /**
   * Saves imageUri into cacheDir as md5(imageUri).0, so the same URI always maps to the same file
   * and a repeat download overwrites it. Returns the absolute path only on HTTP 200, and only when
   * the server sent no length (-1) or the written size matches that length. Otherwise it returns
   * null and leaves a short file on disk; exceptions are logged and also return null.
   */
  public static String downloadToCache(File cacheDir, String imageUri) {
    File targetFile = new File(cacheDir, Md5Util.md5(imageUri) + ".0");
    try {
      URL url = new URL(imageUri);
      HttpURLConnection conn = (HttpURLConnection) url.openConnection();
      int code = conn.getResponseCode();
      if (code == 200) {
        long length = conn.getContentLength();
        copyStream(conn.getInputStream(), new FileOutputStream(targetFile));
        if (length == -1 || targetFile.length() == length) {
          return targetFile.getAbsolutePath();
        }
      }
      conn.disconnect();
    } catch (Exception e) {
      LogUtil.logErrorDefault("\u63a5\u6536\u5230\u7684\u56fe\u7247\u7f13\u5b58\u8fc7\u7a0b\u5f02\u5e38" + e);
      e.printStackTrace();
    }
    return null;
  }
}
