/*
 * Reads connectivity and SIM details from system services and reports them as byte codes defined
 * here or as a short string. Every method fetches a fresh service from the given Context and falls
 * back to the "none" code or null when a service, network or subscriber ID is missing.
 * checkNetwork and curNetWorkType require the ACCESS_NETWORK_STATE permission.
 */
package com.elsavio.ibase.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetWorkHelper {

	NetWorkHelper(Context c) {

	}

	/**
	 * curNetWorkType returns one of these four codes, widened to int.
	 */
	public static final byte NET_TYPE_UNCONNECT = -1;
	public static final byte NET_TYPE_WAP = 0;
	public static final byte NET_TYPE_NET = 1;
	public static final byte NET_TYPE_WIFI = 2;

	/**
	 * getSimType returns these codes; SIM_TYPE_3G is never returned by it.
	 */
	public static final byte SIM_TYPE_NOCARD = -1;
	public static final byte SIM_TYPE_CM = 0;
	public static final byte SIM_TYPE_UNI = 1;
	public static final byte SIM_TYPE_3G = 2;
	public static final byte SIM_TYPE_CT = 3;
	
	/**
	 * test the internet is use -->必须要有权限android.permission.ACCESS_NETWORK_STATE
	 */
	public static boolean checkNetwork(Context context) {
		ConnectivityManager connec = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// True only when the manager exists and reports a non-null active network.
		return null != connec && null != connec.getActiveNetworkInfo();
	}

	/**
	 * determine sim CMCC 0 CT 3 unicom 1
	 */
	public static byte getSimType(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (null != tm) {
			String c = tm.getSubscriberId();
			if (null != c) {
				// Matches the leading five digits of the subscriber ID; any unlisted prefix falls
				// through to SIM_TYPE_NOCARD, just as a missing ID does.
				if (c.startsWith("46000") || c.startsWith("46002") || c.startsWith("46007"))
					return SIM_TYPE_CM;
				else if (c.startsWith("46001"))
					return SIM_TYPE_UNI;
				else if (c.startsWith("46003"))
					return SIM_TYPE_CT;
			}
		}
		return SIM_TYPE_NOCARD;
	}

	/**
	 * get the MNC 00 02 07
	 */
	public static String getMNC(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (null != tm) {
			String c = tm.getSubscriberId();
			if (null != c) {
				if (!"".equals(c)) {
					// Takes the characters at indexes 3 and 4, so "46002..." yields "02"; a
					// non-empty ID shorter than five characters throws
					// StringIndexOutOfBoundsException.
					String code = c.substring(3, 5);
					if (null != code) {
						if (code.equals("00") || code.equals("02") || code.equals("07")) {
							return code;
						}

					}
				}
			}
		}
		return null;
	}

	/**
	 * currently connected networktype p-wap 0 m-net 1 h-wifi 2
	 */
	public static int curNetWorkType(Context c) {
		ConnectivityManager connectivityManager = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (null != connectivityManager) {
			NetworkInfo mNetworkInfo = connectivityManager.getActiveNetworkInfo();
			if (null != mNetworkInfo) {
				switch (mNetworkInfo.getType()) {
				case ConnectivityManager.TYPE_MOBILE:
					String extra = mNetworkInfo.getExtraInfo();
					// The substring test is case-sensitive, so only a lowercase "wap" in the extra
					// info picks NET_TYPE_WAP.
					if (null != extra && extra.indexOf("wap") != -1)
						return NET_TYPE_WAP;
					else return NET_TYPE_NET;
				case ConnectivityManager.TYPE_WIFI:
					return NET_TYPE_WIFI;
				// Network types other than mobile and Wi-Fi fall through and are reported as
				// NET_TYPE_UNCONNECT.
				default:
					break;
				}
			}
		}
		return NET_TYPE_UNCONNECT;
	}
}
