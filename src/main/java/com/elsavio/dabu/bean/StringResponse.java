/*
 * Adds the text message to the shared envelope, so a reply's success is judged by the inherited
 * code checks.
 */
package com.elsavio.dabu.bean;

/**
 * A response whose message is plain text
 * (order, cancel, favourite, comment and password replies). getMessage returns null until set.
 */
public class StringResponse extends WoBaseResponse {

	private String message;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
