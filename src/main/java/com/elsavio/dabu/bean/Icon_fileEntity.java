/*
 * Serializable holder for one string with a plain getter and setter; nothing validates or changes
 * the value.
 */
package com.elsavio.dabu.bean;

import java.io.Serializable;

/**
 * One entry of a book's icon_file list; its
 * fileurl is the cover image address.
 */
public class Icon_fileEntity implements Serializable {

	private String fileurl;

	public String getFileurl() {
		return fileurl;
	}

	public void setFileurl(String fileurl) {
		this.fileurl = fileurl;
	}
}
