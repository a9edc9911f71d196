/*
 * Four-string Serializable bean read and written only through plain accessors.
 */
package com.elsavio.dabu.bean;

import java.io.Serializable;

/**
 * 移动预订购响应数据
 */
public class YdOrderBefore implements Serializable {
	/**
	 * fee is a String like the rest, so any arithmetic needs parsing; with no serialVersionUID
	 * declared, Java derives one from the fields.
	 */
	private String cpId;
	private String orderid;
	private String retmessage;
	private String fee;

	public void setFee(String fee) {
		this.fee = fee;
	}

	public void setCpId(String cpId) {
		this.cpId = cpId;
	}

	public void setRetmessage(String retmessage) {
		this.retmessage = retmessage;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getFee() {
		return fee;
	}

	public String getCpId() {
		return cpId;
	}

	public String getRetmessage() {
		return retmessage;
	}

	public String getOrderid() {
		return orderid;
	}
}
