/*
 * Response type adding one field to WoBaseResponse: message, the list of BookDownload entries,
 * null until set.
 */
package com.elsavio.dabu.bean;

import java.util.List;

public class BookDownloadResponse extends WoBaseResponse {

	private List<BookDownload> message;

	public List<BookDownload> getMessage() {
		return message;
	}

	public void setMessage(List<BookDownload> message) {
		this.message = message;
	}

}
