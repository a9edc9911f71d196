/*
 * Builds every server URL the app calls as static strings at class load, joining a host from
 * Domains with REST paths, channel and column codes, and a shared signed suffix. That suffix,
 * commonParams, is a timestamp key, product id, flag and an MD5 signature made by a chain of sign
 * methods ending in getSignKey. Many templates hold %s or %d slots that callers fill with
 * String.format in slot order; the signature is computed once, so every request reuses it.
 */
package com.elsavio.dabu.config;

import android.os.Build;

import com.elsavio.dabu.util.Md5Util;
import com.elsavio.domains.Domains;

public class ApiUrls {

	// ==================================================================
	// Http config
	// ==================================================================

	// 服务器主机
	public static final String host = Domains.getHost(0);

	/**
	 * Static fields initialize in text order and host is not a compile-time constant, so these
	 * base URLs must stay below host or they would read "null" in place of the host.
	 */
	public static final String restBaseUrl = host + "/rest/";
	public static final String openReadBaseUrl = restBaseUrl + "openread/";
	public static final String catUrl = openReadBaseUrl + "cat/";

	// 活动url
	public static final String activityUrl = openReadBaseUrl + "activity/";
	// 包月url
	public static final String feeUrl = openReadBaseUrl + "fee/";
	// 用户url
	public static final String userUrl = openReadBaseUrl + "user/";

	// 服务
	public static final String serviceBaseUrl = host + "/ReaderInterface/";
	// 服务图片链接
	public static final String bannerInfoUrl = serviceBaseUrl + "/BannerInfoServlet";
	/**
	 * Already carries a query string, so further parameters are joined with & rather than ?.
	 */
	public static final String imageInfoUrl = serviceBaseUrl + "/ImageInfoServlet?method=get";
	
	
	// mobileWeb url
	public static final String mobileWebUrl = host + "/";

	/**
	 * Compile-time constants such as this one are inlined, so commonParams can use them wherever
	 * they appear in the class.
	 */
	public static final String timestampKey = "20150101121123";
	public static final String defaultFlag = "1";
	
	public static final String productId1081 = "1081";
	public static final String channel33 = "33";
	public static final String channel26 = "26";

	/**
	 * Read from the device at class load; unlike the literals around it, this is not a
	 * compile-time constant.
	 */
	public static final String deviceModel = Build.MODEL;// 设备型号
	public static final String serviceCode = "28005003";

	public static final String columnId199 = "199";
	public static final String columnId308 = "308";
	public static final String columnId309 = "309";

	
	/**
	 * Hashes the plain concatenation of its four arguments with no separator, so with the defaults
	 * the input is timestampKey, then 1081, then 1, then the key, and shifting characters between
	 * arguments gives the same hash.
	 */
	public static String signParams(String timestamp, String productId,
			String defaultFlag, String signKey) {
		return Md5Util.md5(timestamp + productId + defaultFlag + signKey);
	}

	/**
	 * Each method below fills in one more default and calls the one above: signWithTimestamp
	 * passes timestampKey, signWithProduct adds productId1081, signWithFlag adds defaultFlag and
	 * signWithKey adds getSignKey().
	 */
	public static String signWithKey(String timestamp, String productId,
			String defaultFlag) {
		return signParams(timestamp, productId, defaultFlag, getSignKey());
	}

	public static String signWithFlag(String timestamp, String productId) {
		return signWithKey(timestamp, productId, defaultFlag);
	}

	public static String signWithProduct(String timestamp) {
		return signWithFlag(timestamp, productId1081);
	}

	public static String signWithTimestamp() {
		return signWithProduct(timestampKey);
	}

	// ==================================================================
	// Cited URLs
	// ==================================================================

	public static final String commonParams = "/" + timestampKey + "/"
			+ productId1081 + "/" + defaultFlag + "/" + signWithTimestamp();
	/**
	 * Has no commonParams suffix; its two %s slots are the last path segments.
	 */
	public static final String bannerListUrl = openReadBaseUrl
			+ "recommend/getBannerByPageIndex/" + channel33 + "/" + columnId199
			+ "/%s/%s";
	public static final String catalogContentUrl = catUrl + "catalog/catalogandcontent/"
			+ channel33 + "/" + commonParams;
	/**
	 * Filled as String.format(categoryListUrl, s, a, b) with one String then two ints; passing a
	 * String to a %d slot throws IllegalFormatConversionException.
	 */
	public static final String categoryListUrl = catUrl + "category/cntlist/"
			+ channel33 + "/%s/%d/%d/" + commonParams;
	/**
	 * Built on restBaseUrl rather than openReadBaseUrl, and carries neither placeholders nor
	 * commonParams, so it is used as is.
	 */
	public static final String catalogListUrl = restBaseUrl + "read/cat/catalog/listbypageindex/"
			+ channel33 + "/" + columnId309;
	public static final String catalogCntListUrl = catUrl + "catalog/cntlist/" + channel26
			+ "/%s/%d/%d/" + commonParams;
	public static final String activityListUrl = activityUrl + "/activityList/"
			+ channel33 + "/" + commonParams;
	public static final String activityCatUrl = activityUrl + "/getcatlistbyactivityid/"
			+ channel26 + "/" + commonParams;
	public static final String specialZoneUrl = feeUrl + "/indeppkgspecialzonelist/"
			+ channel26 + "/%s/%s/" + commonParams;
	public static final String contentDetailUrl = openReadBaseUrl + "/cnt/cntdetail/"
			+ channel26 + "/%s/%s/" + commonParams;
	public static final String chapterListUrl = openReadBaseUrl + "/cnt/chalist/"
			+ channel26 + "/%s/%d/%d/%d/" + commonParams;
	public static final String commentListUrl = openReadBaseUrl + "/act/commentlist/"
			+ channel26 + "/%s/%s/" + commonParams;
	public static final String optCommentUrl = openReadBaseUrl + "/act/optcomment/"
			+ channel26 + "/%s/%s/" + commonParams;
	public static final String typeCommentUrl = openReadBaseUrl + "/cnt/typecom/cntlist/"
			+ channel26 + "/%d/%d/%d/" + commonParams;
	public static final String queryOrderUrl = feeUrl + "/queryorder/"
			+ channel33 + "/%s/%s/" + commonParams;
	public static final String favoriteUrl = openReadBaseUrl + "/act/favmag/"
			+ channel33 + "/%s/%s/" + commonParams;
	public static final String searchUrl = openReadBaseUrl + "/search/"
			+ channel33 + commonParams;
	public static final String getCodeUrl = userUrl + "/getcode/"
			+ channel26 + commonParams;
	public static final String registerUrl = userUrl + "/register/"
			+ channel26 + "/%s/" + commonParams;
	public static final String resetPassUrl = userUrl + "/resetpass/"
			+ channel26 + commonParams;
	/**
	 * Takes four %s values; commonParams begins with a slash, which separates the last value from
	 * the timestamp key.
	 */
	public static final String loginUrl = userUrl + "/ulogin/"
			+ channel33 + "/%s/%s/%s/%s" + commonParams;
	public static final String favoriteListUrl = openReadBaseUrl + "/act/favlist/"
			+ channel33 + "/%s/%s/" + commonParams;
	public static final String newReadListUrl = openReadBaseUrl
			+ "/new/bookmark/newreadlist/" + channel33 + "/%s/%s/"
			+ commonParams;
	public static final String byListUrl = feeUrl + "/querypkg/"
			+ channel33 + "/%s/%s/" + commonParams;
	public static final String subListUrl = feeUrl + "/sublist/"
			+ channel33 + "/%s/%s/" + commonParams;

	public static final String accountInfoUrl = userUrl + "/queryrecord/useraccountinfo/"
			+ channel33 + commonParams;
	public static final String signUrl = openReadBaseUrl + "/client/sign/"
			+ channel33 + "/%s/%s/" + commonParams;
	public static final String tradeWoBeginUrl = feeUrl + "/tradewobgin/" + channel33
			+ "/%s/" + commonParams;
	public static final String tradeWoPayUrl = feeUrl + "/tradewopay/" + channel33 + "/%s/%s/"
			+ commonParams;
	public static final String tradeWoCmptlUrl = feeUrl + "/tradewocmptl/" + channel33 + "/%s/"
			+ commonParams;
	public static final String orderUrl = feeUrl + "/order/" + channel33 + "/%s/%s"
			+ commonParams;
	public static final String unsubscribeUrl = feeUrl + "/unsubscribe/" + channel33 + "/%s/%s"
			+ commonParams;

	public static final String downloadUrl = openReadBaseUrl + "/download/" + channel33 + "/%s/%s"
			+ commonParams;
	
	
	
	// 测试服务器
	public static final String testServerUrl = "10.31.17.185:8080/HappyTrans/a//happy/user/happyMainUser/test";
	
	/**
	 * Called while commonParams is initialized, so Domains.getKey(0) runs when ApiUrls first loads
	 * and its result is fixed into every signed URL.
	 */
	public static String getSignKey() {
		return Domains.getKey(0);
	}

}
