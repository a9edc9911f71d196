/*
 * Response bean whose message field holds the comment list, beside the common fields from
 * WoBaseResponse.
 */
package com.elsavio.dabu.bean;

import java.util.List;

/**
 * 评论响应
 */
public class WoCommentResponse extends WoBaseResponse {
	private List<WoComment> message;

	public List<WoComment> getMessage() {
		return message;
	}

	public void setMessage(List<WoComment> message) {
		this.message = message;
	}
}
