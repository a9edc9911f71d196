/*
 * Holds app-wide constants; appPackage is also hashed by StoragePaths to name the app's data
 * folder.
 */
package com.elsavio.dabu.config;

public interface AppConstants {

	boolean enabled = true;
	
	// 应用的包名
	String appPackage = "com.example.reader";
	
}
