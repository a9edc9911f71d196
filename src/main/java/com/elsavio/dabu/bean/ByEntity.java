/*
 * Serializable holder for one product-package record of a user, tying a user id and index to
 * package ids, names, fees, times and flags. Every field is set and read through its own setter
 * and getter with no validation, conversion or cross-field checks, so the fields stay independent
 * of each other.
 */
package com.elsavio.dabu.bean;

import java.io.Serializable;

public class ByEntity implements Serializable {

	private String productpkgindex;
	private String pkgflag;
	private String cnttype;
	/**
	 * fee_2g is a String here, while BaoyueResponse.BaoyueEntity keeps pkgfee2g as an int, so
	 * moving a fee between the two needs parsing.
	 */
	private String fee_2g;
	/**
	 * The only primitive field: status reads 0 until setStatus runs, whereas every String field
	 * reads null.
	 */
	private int status;
	private String servicekey;
	/**
	 * Named isorder, unlike isordered in BaoyueResponse.BaoyueEntity; code copying between them
	 * must map the names by hand.
	 */
	private String isorder;
	private String userprdtnum;
	/**
	 * subscribetime, activetime and changetime are kept as raw Strings, so no format or order
	 * among them is checked.
	 */
	private String subscribetime;
	private String productpkgid;
	/**
	 * userid has no default here, unlike Accountinfo.userid which starts as "0", so an unset value
	 * is null.
	 */
	private String userid;
	private String cntindex;
	private String userindex;
	private String productpkgname;
	private String activetime;
	private String payproduct;
	private String ifpersoncentshow;
	private String changetime;
	private String mproductdesc;
	/**
	 * fee_x and fee_y sit beside fee_2g as separate Strings; nothing here derives one from another
	 * or checks that they agree.
	 */
	private String fee_x;
	private String fee_y;
	/**
	 * productnum and subproductnum are independent Strings; no code links a sub product to its
	 * product.
	 */
	private String productnum;
	private String subproductnum;

	public void setProductpkgindex(String productpkgindex) {
		this.productpkgindex = productpkgindex;
	}

	public void setPkgflag(String pkgflag) {
		this.pkgflag = pkgflag;
	}

	public void setCnttype(String cnttype) {
		this.cnttype = cnttype;
	}

	public void setFee_2g(String fee_2g) {
		this.fee_2g = fee_2g;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setServicekey(String servicekey) {
		this.servicekey = servicekey;
	}

	public void setIsorder(String isorder) {
		this.isorder = isorder;
	}

	public void setUserprdtnum(String userprdtnum) {
		this.userprdtnum = userprdtnum;
	}

	public void setSubscribetime(String subscribetime) {
		this.subscribetime = subscribetime;
	}

	public void setProductpkgid(String productpkgid) {
		this.productpkgid = productpkgid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setCntindex(String cntindex) {
		this.cntindex = cntindex;
	}

	public void setUserindex(String userindex) {
		this.userindex = userindex;
	}

	public void setProductpkgname(String productpkgname) {
		this.productpkgname = productpkgname;
	}

	public void setActivetime(String activetime) {
		this.activetime = activetime;
	}

	public void setPayproduct(String payproduct) {
		this.payproduct = payproduct;
	}

	public void setIfpersoncentshow(String ifpersoncentshow) {
		this.ifpersoncentshow = ifpersoncentshow;
	}

	public void setChangetime(String changetime) {
		this.changetime = changetime;
	}

	public void setMproductdesc(String mproductdesc) {
		this.mproductdesc = mproductdesc;
	}

	public void setFee_x(String fee_x) {
		this.fee_x = fee_x;
	}

	public void setFee_y(String fee_y) {
		this.fee_y = fee_y;
	}

	public void setProductnum(String productnum) {
		this.productnum = productnum;
	}

	public void setSubproductnum(String subproductnum) {
		this.subproductnum = subproductnum;
	}

	public String getProductpkgindex() {
		return productpkgindex;
	}

	public String getPkgflag() {
		return pkgflag;
	}

	public String getCnttype() {
		return cnttype;
	}

	public String getFee_2g() {
		return fee_2g;
	}

	public int getStatus() {
		return status;
	}

	public String getServicekey() {
		return servicekey;
	}

	public String getIsorder() {
		return isorder;
	}

	public String getUserprdtnum() {
		return userprdtnum;
	}

	public String getSubscribetime() {
		return subscribetime;
	}

	public String getProductpkgid() {
		return productpkgid;
	}

	public String getUserid() {
		return userid;
	}

	public String getCntindex() {
		return cntindex;
	}

	public String getUserindex() {
		return userindex;
	}

	public String getProductpkgname() {
		return productpkgname;
	}

	public String getActivetime() {
		return activetime;
	}

	public String getPayproduct() {
		return payproduct;
	}

	public String getIfpersoncentshow() {
		return ifpersoncentshow;
	}

	public String getChangetime() {
		return changetime;
	}

	public String getMproductdesc() {
		return mproductdesc;
	}

	public String getFee_x() {
		return fee_x;
	}

	public String getFee_y() {
		return fee_y;
	}

	public String getProductnum() {
		return productnum;
	}

	public String getSubproductnum() {
		return subproductnum;
	}

}
