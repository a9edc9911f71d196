/*
 * Compile-time constants for this build: debug and test flags, package name, build type, channel,
 * version code and name, and flavor code.
 */
package com.elsavio.dabu;

public final class AppBuildInfo {

    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.citic.daburead";
    public static final String BUILD_TYPE = "release";
    public static final String CHANNEL = "official";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "2.2.3";

    public static final boolean TEST_MODE = false;
    public static final int FLAVOR_CODE = 0;
}
