/*
 * Holds one account record as nine text fields, each with a plain setter and getter that store or
 * return the value unchanged. Nothing is validated, parsed or defaulted, so a field that was never
 * set reads back as null. The class implements Serializable and every field is a String, so an
 * instance can be serialized as a whole. RecordResponse carries one of these as its message.
 */
package com.elsavio.dabu.bean;

import java.io.Serializable;

public class Record implements Serializable{

	/**
	 * The money, count and time fields below are all kept as text, so callers must parse them
	 * before any arithmetic or comparison; an empty or non-numeric value passes through as given.
	 */
	private String useraccount;
    private String totalmoney;
    private String nearExpireWoCoinNum;
    private String modifytime;
    private String status;
    private String cpid;
    private String openingtime;
    private String entitymoney;
    private String accountdesc;

    public void setUseraccount(String useraccount) {
        this.useraccount = useraccount;
    }

    public String getUseraccount() {
        return useraccount;
    }

    public void setTotalmoney(String totalmoney) {
        this.totalmoney = totalmoney;
    }

    public void setNearExpireWoCoinNum(String nearExpireWoCoinNum) {
        this.nearExpireWoCoinNum = nearExpireWoCoinNum;
    }

    public void setModifytime(String modifytime) {
        this.modifytime = modifytime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCpid(String cpid) {
        this.cpid = cpid;
    }

    public void setOpeningtime(String openingtime) {
        this.openingtime = openingtime;
    }

    public void setEntitymoney(String entitymoney) {
        this.entitymoney = entitymoney;
    }

    public void setAccountdesc(String accountdesc) {
        this.accountdesc = accountdesc;
    }

    public String getTotalmoney() {
        return totalmoney;
    }

    public String getNearExpireWoCoinNum() {
        return nearExpireWoCoinNum;
    }

    public String getModifytime() {
        return modifytime;
    }

    public String getStatus() {
        return status;
    }

    public String getCpid() {
        return cpid;
    }

    public String getOpeningtime() {
        return openingtime;
    }

    public String getEntitymoney() {
        return entitymoney;
    }

    public String getAccountdesc() {
        return accountdesc;
    }

}
