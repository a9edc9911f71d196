/*
 * Response bean carrying a single YdOrderBefore in message beside the WoBaseResponse fields.
 */
package com.elsavio.dabu.bean;

public class YdOrderBeforeResponse extends WoBaseResponse {

	private YdOrderBefore message;

	public YdOrderBefore getMessage() {
		return message;
	}

	public void setMessage(YdOrderBefore message) {
		this.message = message;
	}
}
