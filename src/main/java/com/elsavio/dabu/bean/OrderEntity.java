/*
 * Holds one order record as String fields that are set and read through plain accessors, with no
 * validation or conversion. OrderResponse carries a list of these as its message.
 */
package com.elsavio.dabu.bean;

import java.io.Serializable;

/**
 * It implements Serializable without a declared serialVersionUID, so field changes alter the
 * derived value.
 */
public class OrderEntity implements Serializable {

    private String cntindex;
    private String orderindex;
    private String userindex;
    /**
     * isordered is text rather than a boolean, so callers must compare its value themselves, and
     * it is null while unset.
     */
    private String isordered;//是否订购
    private String activetype;
    private String servicekey;
    private String paytype;
    /**
     * userid and userindex are separate fields, and neither is filled from the other.
     */
    private String userid;//用户ID
    private String statistictype;
    private String chargetype;//收费方式

    public void setCntindex(String cntindex) {
        this.cntindex = cntindex;
    }

    public void setOrderindex(String orderindex) {
        this.orderindex = orderindex;
    }

    public void setUserindex(String userindex) {
        this.userindex = userindex;
    }

    /**
     * Stores any text, so values outside what a caller expects pass through unchecked.
     */
    public void setIsordered(String isordered) {
        this.isordered = isordered;
    }

    public void setActivetype(String activetype) {
        this.activetype = activetype;
    }

    public void setServicekey(String servicekey) {
        this.servicekey = servicekey;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setStatistictype(String statistictype) {
        this.statistictype = statistictype;
    }

    public void setChargetype(String chargetype) {
        this.chargetype = chargetype;
    }

    public String getCntindex() {
        return cntindex;
    }

    public String getOrderindex() {
        return orderindex;
    }

    public String getUserindex() {
        return userindex;
    }

    public String getIsordered() {
        return isordered;
    }

    public String getActivetype() {
        return activetype;
    }

    public String getServicekey() {
        return servicekey;
    }

    public String getPaytype() {
        return paytype;
    }

    public String getUserid() {
        return userid;
    }

    public String getStatistictype() {
        return statistictype;
    }

    public String getChargetype() {
        return chargetype;
    }
}
