/*
 * Thin wrappers over android.util.Log and System.out that emit only while the private debugEnabled
 * flag is true. The flag starts false and nothing here changes it. Tags come from a class's simple
 * name, an explicit string or the fixed default tag. The error methods that take a bare message,
 * and printDefault, also drop null or empty messages.
 */
package com.elsavio.dabu.util;

import android.text.TextUtils;
import android.util.Log;

import java.util.concurrent.RejectedExecutionException;

public class LogUtil {
    /**
     * Tag used by the Default-suffixed methods.
     */
    private static String defaultTag = "OA";
    private static boolean debugEnabled = false;

    /**
     * A null class gives an empty tag instead of throwing.
     */
    public static String tagOf(Class<?> clazz) {
        return clazz == null ? "" : clazz.getSimpleName();
    }

    public static void logInfo(Class<?> clazz, String msg) {
        if (debugEnabled) {
            Log.i(tagOf(clazz), msg);
        }
    }

    public static void logWarn(Class<?> clazz, String msg) {
        if (debugEnabled) {
            Log.w(tagOf(clazz), msg);
        }
    }

    public static void logWarn(String tag, String msg) {
        if (debugEnabled) {
            Log.w(tag, msg);
        }
    }

    public static void logWarnDefault(String msg) {
        if (debugEnabled) {
            Log.w(defaultTag, msg);
        }
    }

    public static void logDebug(Class<?> clazz, String msg) {
        if (debugEnabled) {
            Log.d(tagOf(clazz), msg);
        }
    }

    public static void logError(Class<?> clazz, String msg) {
        if (debugEnabled) {
            Log.e(tagOf(clazz), msg);
        }
    }

    public static void logVerbose(Class<?> clazz, String msg) {
        if (debugEnabled) {
            Log.v(tagOf(clazz), msg);
        }
    }

    public static void logInfo(String tag, String msg) {
        if (debugEnabled) {
            Log.i(tag, msg);
        }
    }

    public static void logInfoDefault(String msg) {
        if (debugEnabled) {
            Log.i(defaultTag, msg);
        }
    }

    public static void logDebugDefault(String msg) {
        if (debugEnabled) {
            Log.d(defaultTag, msg);
        }
    }

    public static void logDebug(String tag, String msg) {
        if (debugEnabled) {
            Log.d(tag, msg);
        }
    }

    public static void logVerbose(String tag, String msg) {
        if (debugEnabled) {
            Log.v(tag, msg);
        }
    }

    public static void logErrorIfNotEmpty(String tag, String msg) {
        // TextUtils.isEmpty covers both null and "", so neither is logged.
        if (debugEnabled && !TextUtils.isEmpty(msg)) {
            Log.e(tag, msg);
        }
    }

    public static void logErrorDefault(String msg) {
        if (debugEnabled && !TextUtils.isEmpty(msg)) {
            Log.e(defaultTag, msg);
        }
    }

    /**
     * Writes to standard output instead of logcat, so no tag is used.
     */
    public static void printDefault(String msg) {
        if (debugEnabled && !TextUtils.isEmpty(msg)) {
            System.out.println(msg);
        }
    }

    /**
     * println prints "null" for a null object and otherwise its toString().
     */
    public static void printObject(Object msg) {
        if (debugEnabled) {
            System.out.println(msg);
        }
    }

    /**
     * Logs only the exception's toString(), without a stack trace.
     */
    public static void logRejected(String tag, RejectedExecutionException e) {
        if (debugEnabled) {
            Log.e(tag, e.toString());
        }
    }

}
