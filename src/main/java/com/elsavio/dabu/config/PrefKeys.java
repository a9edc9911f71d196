/*
 * Names the preference files and keys as constant strings; renaming one leaves values saved under
 * the old string unreachable by the new name.
 */
package com.elsavio.dabu.config;

public interface PrefKeys {
	
	String configPref = "config";

	String userConfigPref = "user_config";
	
	// 存储当前具体版本信息
	String versionNameKey = "version_name";

	// 存储用户信息
	String userKey = "user";
	
	String userNameKey = "user_name";
	
	String lastUserNameKey = "last_user_name";
	String userPwdKey = "user_pwd";

	// 用户token
	String userTokenKey = "user_token";
	// 是否自动登陆
	String autoLoginKey = "auto_login";
	
	String userSignKey = "user_sign";
	
	String flashUrlKey = "flash_url";
	
}
