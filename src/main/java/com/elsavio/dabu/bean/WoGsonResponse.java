/*
 * Response whose message is kept as a raw Gson JsonElement; copyProperties moves only the common
 * header fields onto another WoBaseResponse.
 */
package com.elsavio.dabu.bean;

import com.google.gson.JsonElement;

/**
 * 返回的message类型不固定,所以使用gson的JsonElement来接收
 */
public class WoGsonResponse extends WoBaseResponse {
	private JsonElement message;

	public JsonElement getMessage() {
		return message;
	}

	public void setMessage(JsonElement message) {
		this.message = message;
	}

	public static void copyProperties(WoGsonResponse source,
			WoBaseResponse target) {
		// Null on either side does nothing, and message is never copied to the target.
		if (source == null || target == null) {
			return;
		}
		target.setCode(source.getCode());
		target.setInnercode(source.getInnercode());
		target.setCode(source.getCode());
		target.setTotalPage(source.getTotalPage());
		target.setTotal(source.getTotal());

	}
}
