/*
 * Holds the status fields shared by every reply and decides success from them. Both checks must
 * pass for codeAndInCodeSuceess, so a reply with code "0" but any other innercode counts as
 * failed. total and totalPage are primitives, so a reply without counts leaves them at zero.
 */
package com.elsavio.dabu.bean;

import java.io.Serializable;

/**
 * The envelope every response bean extends
 * (code, innercode, total, totalPage, msg). Success is code "0" and innercode "0". It has no
 * message field: each subclass declares its own message, since Gson refuses two fields of one
 * name. Serializable, so the non-static inner beans put into intents (e.g. SpecialResponse.Special)
 * can be written with their enclosing response.
 */
public class WoBaseResponse implements Serializable {

	private String code;
	private String innercode;
	private int total;
	private int totalPage;
	private String msg;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getInnercode() {
		return innercode;
	}

	public void setInnercode(String innercode) {
		this.innercode = innercode;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public boolean codeSuccess() {
		// The literal comes first, so a null code gives false instead of throwing.
		return "0".equals(code);
	}

	public boolean incodeSuccess() {
		return "0".equals(innercode);
	}

	public boolean codeAndInCodeSuceess() {
		return codeSuccess() && incodeSuccess();
	}
}
