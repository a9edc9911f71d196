/*
 * Reads and writes SharedPreferences values, either on a given preferences object or on one opened
 * by name through a Context. Every write path ends in the map-based spPut, which picks a typed
 * setter per value and commits once. Context overloads reopen the preferences file on each call.
 */
package com.elsavio.ibase.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SpHelper {

	SpHelper() {
	}

	public static SharedPreferences sp(Context context, String tid) {
		// The file name is tid; the same tid always yields the same preferences store.
		return context.getSharedPreferences(tid, Context.MODE_APPEND);
	}

	/**
	 * Wrapping one pair in a map sends single writes through the same typed dispatch and commit as
	 * batch writes.
	 */
	public static void spPut(SharedPreferences sharedPreferences, String key, Object value) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(key, value);
		spPut(sharedPreferences, map);
	}

	public static void spPut(Context context, String tid, String key, Object value) {
		spPut(sp(context, tid), key, value);
	}

	public static void spPut(Context context, String tid, Map<String, Object> map) {
		spPut(sp(context, tid), map);
	}

	/**
	 * 存储map里面的值,不支持byte,short等等
	 */
	public static void spPut(SharedPreferences sp, Map<String, Object> map) {
		// A null preferences object makes this a silent no-op.
		if (null != sp) {
			Set<String> keySet = map.keySet();

			SharedPreferences.Editor edit = spEditor(sp);
			for (String k : keySet) {
				Object v = map.get(k);
				// Only Integer, String, Boolean, Float and Long are written; other types, such as
				// Double or Short, and null values are skipped without error.
				if (v instanceof Integer) {
					edit.putInt(k, (Integer) v);
				} else if (v instanceof String) {
					edit.putString(k, (String) v);
				} else if (v instanceof Boolean) {
					edit.putBoolean(k, (Boolean) v);
				} else if (v instanceof Float) {
					edit.putFloat(k, (Float) v);
				} else if (v instanceof Long) {
					edit.putLong(k, (Long) v);
				} 
			}
			// commit writes synchronously, so all entries of the map land in a single write on the
			// calling thread.
			edit.commit();
		}
	}

	public static void spRemove(Context context, String tid, String key) {
		spRemove(sp(context, tid), key);
	}
	
	public static void spRemove(SharedPreferences sp, String key) {
		// Each removal commits at once; removing several keys this way costs one write per key.
		spEditor(sp).remove(key).commit();
	}

	public static void spClear(Context context, String tid) {
		spClear(sp(context, tid));
	}
	
	public static void spClear(SharedPreferences sp) {
		spEditor(sp).clear().commit();
	}
	
	public static SharedPreferences.Editor spEditor(Context context, String tid) {
		return spEditor(sp(context, tid));
	}
	
	public static SharedPreferences.Editor spEditor(SharedPreferences sp) {
		// The editor is not committed here; changes made on it persist only after the caller
		// commits or applies.
		return sp.edit();
	}

	public static String spGetString(SharedPreferences sp, String key, String defValue) {
		return sp.getString(key, defValue);
	}

	public static int spGetInt(SharedPreferences sp, String key, int defValue) {
		return sp.getInt(key, defValue);
	}

	/**
	 * The Boolean default is unboxed, so passing null throws NullPointerException.
	 */
	public static boolean spGetBoolean(SharedPreferences sp, String key, Boolean defValue) {
		return sp.getBoolean(key, defValue);
	}

	public static long spGetLong(SharedPreferences sp, String key, long defValue) {
		return sp.getLong(key, defValue);
	}

	public static float spGetFloat(SharedPreferences sp, String key, float defValue) {
		return sp.getFloat(key, defValue);
	}

	/**
	 * Lint's NewApi check is suppressed, so the caller must make sure the running API level
	 * provides getStringSet.
	 */
	@SuppressLint("NewApi")
	public static Set<String> spGetStringSet(SharedPreferences sp, String key, Set<String> defValue) {
		return sp.getStringSet(key, defValue);
	}

	public static String spGetString(Context context, String tid, String key, String defValue) {
		return spGetString(sp(context, tid), key, defValue);
	}

	public static int spGetInt(Context context, String tid, String key, int defValue) {
		return spGetInt(sp(context, tid), key, defValue);
	}

	public static boolean spGetBoolean(Context context, String tid, String key, Boolean defValue) {
		return spGetBoolean(sp(context, tid), key, defValue);
	}

	public static long spGetLong(Context context, String tid, String key, long defValue) {
		return spGetLong(sp(context, tid), key, defValue);
	}

	public static float spGetFloat(Context context, String tid, String key, float defValue) {
		return spGetFloat(sp(context, tid), key, defValue);
	}

	@SuppressLint("NewApi")
	public static Set<String> spGetStringSet(Context context, String tid, String key, Set<String> defValue) {
		return spGetStringSet(sp(context, tid), key, defValue);
	}
}
