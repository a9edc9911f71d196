/*
 * Holds a login result as String fields plus one Accountinfo object, each set and read through
 * plain accessors with no checks. LoginMessageResponse carries one of these as its message. Unset
 * fields read back as null.
 */
package com.elsavio.dabu.bean;

import java.io.Serializable;

public class LoginMessage implements Serializable {

    private String snsid;
    private String avatar_m;
    private String token;
    private String nickname;
    private String logintime;
    /**
     * width is text like the other fields, so any size calculation must parse it first.
     */
    private String width;
    private String iconurl;
    private String snstoken;
    private String totalscore;
    private String signature;
    /**
     * This is the only non-String field. It is stored by reference, so changes to the passed
     * Accountinfo show through getAccountinfo.
     */
    private Accountinfo accountinfo;

    public void setSnsid(String snsid) {
        this.snsid = snsid;
    }

    public void setAvatar_m(String avatar_m) {
        this.avatar_m = avatar_m;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setLogintime(String logintime) {
        this.logintime = logintime;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public void setSnstoken(String snstoken) {
        this.snstoken = snstoken;
    }

    /**
     * totalscore stays text, and as Strings "900" sorts after "1000", so parse it before
     * comparing.
     */
    public void setTotalscore(String totalscore) {
        this.totalscore = totalscore;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getSnsid() {
        return snsid;
    }

    public String getAvatar_m() {
        return avatar_m;
    }

    public String getToken() {
        return token;
    }

    public String getNickname() {
        return nickname;
    }

    public String getLogintime() {
        return logintime;
    }

    public String getWidth() {
        return width;
    }

    public String getIconurl() {
        return iconurl;
    }

    public String getSnstoken() {
        return snstoken;
    }

    public String getTotalscore() {
        return totalscore;
    }

    public String getSignature() {
        return signature;
    }

    public Accountinfo getAccountinfo() {
        return accountinfo;
    }

    /**
     * Accepts null, after which getAccountinfo returns null.
     */
    public void setAccountinfo(Accountinfo accountinfo) {
        this.accountinfo = accountinfo;
    }
}
