/*
 * Builds the app's storage paths as constant strings: each sits under rootDir plus a folder named
 * by Md5Util.md5Short of AppConstants.appPackage, so changing that package string moves every
 * directory.
 */
package com.elsavio.dabu.config;

import com.elsavio.dabu.util.Md5Util;

public interface StoragePaths {
	
	String rootDir = "/dabu/";
	
	String epubExt = ".epub";
	String txtExt = ".txt";
	
	// 本应用的数据存放目录(根据包名)
	String appKey = Md5Util.md5Short(AppConstants.appPackage);
	String appDir = appKey + "/";
	
	String baseDir = rootDir + appDir;
	
	String cacheDir = baseDir + "cache/";
	String imageDir = cacheDir + "image/";
	String flashDir = cacheDir + "flash/";
	
	String tempDir = baseDir + "temp/";
	
	// 正式下载目录
	String downloadDir = baseDir + "download/";
	
	// 隐藏下载目录
	String outDir = baseDir + ".out/";

}
