/*
 * Serializable holder for one user's account data, read and written through plain getter and
 * setter pairs with no validation; toString gives a partial text form of it.
 */
package com.elsavio.dabu.bean;

import java.io.Serializable;

public class Accountinfo implements Serializable{

	/**
	 * Starts as the string "0" rather than null, so a fresh object already has an id and an unset
	 * id reads as "0", not null.
	 */
	private String userid = "0";
	private String userindex;
	private String nickname;
	private String loginuseraccount;
	private String userpwd;
	/**
	 * Primitive int, so it reads 0 until set and cannot signal absence the way the String fields
	 * can with null.
	 */
	private int provindex;
	private String verifycode;
	private String checkcode;
	private String usercode;
	private String vipflag;

	public int getProvindex() {
		return provindex;
	}

	public void setProvindex(int provindex) {
		this.provindex = provindex;
	}

	public String getLoginuseraccount() {
		return loginuseraccount;
	}

	public void setLoginuseraccount(String loginuseraccount) {
		this.loginuseraccount = loginuseraccount;
	}

	public String getUserpwd() {
		return userpwd;
	}

	public void setUserpwd(String userpwd) {
		this.userpwd = userpwd;
	}

	public String getUsercode() {
		return usercode;
	}

	public void setUsercode(String usercode) {
		this.usercode = usercode;
	}

	public String getCheckcode() {
		return checkcode;
	}

	public void setCheckcode(String checkcode) {
		this.checkcode = checkcode;
	}

	public String getVerifycode() {
		return verifycode;
	}

	public void setVerifycode(String verifycode) {
		this.verifycode = verifycode;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getUserindex() {
		return userindex;
	}

	public void setUserindex(String userindex) {
		this.userindex = userindex;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getVipflag() {
		return vipflag;
	}

	public void setVipflag(String vipflag) {
		this.vipflag = vipflag;
	}

	@Override
	public String toString() {
		// Lists only userid, userindex, nickname, verifycode, checkcode and usercode;
		// loginuseraccount, userpwd, provindex and vipflag are left out, so a new field shows here
		// only if it is added by hand.
		return "Accountinfo [userid=" + userid + ", userindex=" + userindex + ", nickname=" + nickname
				+ ", verifycode=" + verifycode + ", checkcode=" + checkcode + ", usercode=" + usercode + "]";
	}

}
