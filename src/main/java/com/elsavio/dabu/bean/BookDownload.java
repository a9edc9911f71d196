/*
 * Serializable holder for one downloadable item's details: content ids and name, a download URL,
 * size and index numbers, and segment data, each exposed through a getter and setter with no
 * checks or derived values.
 */
package com.elsavio.dabu.bean;

import java.io.Serializable;

public class BookDownload implements Serializable {

	private String cntid;
	private String downloadurl;
	/**
	 * cntindex and cnttype are ints here though other beans keep cntindex as a String; every int
	 * field reads 0 until its setter runs, so 0 and unset look the same.
	 */
	private int cntindex;
	private int cnttype;
	private String cntname;
	private int width;
	private int chapterallindex;
	private int centsize;
	private int segmentindex;
	private int segmenttype;
	/**
	 * segmentname's getter and setter sit after the others but behave the same way.
	 */
	private String segmentname;

	public void setCntid(String cntid) {
		this.cntid = cntid;
	}

	public void setDownloadurl(String downloadurl) {
		this.downloadurl = downloadurl;
	}

	public void setCntindex(int cntindex) {
		this.cntindex = cntindex;
	}

	public void setCnttype(int cnttype) {
		this.cnttype = cnttype;
	}

	public void setCntname(String cntname) {
		this.cntname = cntname;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setChapterallindex(int chapterallindex) {
		this.chapterallindex = chapterallindex;
	}

	public void setCentsize(int centsize) {
		this.centsize = centsize;
	}

	public void setSegmentindex(int segmentindex) {
		this.segmentindex = segmentindex;
	}

	public void setSegmenttype(int segmenttype) {
		this.segmenttype = segmenttype;
	}

	public String getCntid() {
		return cntid;
	}

	public String getDownloadurl() {
		return downloadurl;
	}

	public int getCntindex() {
		return cntindex;
	}

	public int getCnttype() {
		return cnttype;
	}

	public String getCntname() {
		return cntname;
	}

	public int getWidth() {
		return width;
	}

	public int getChapterallindex() {
		return chapterallindex;
	}

	public int getCentsize() {
		return centsize;
	}

	public int getSegmentindex() {
		return segmentindex;
	}

	public int getSegmenttype() {
		return segmenttype;
	}

	public String getSegmentname() {
		return segmentname;
	}
	public void setSegmentname(String segmentname) {
		this.segmentname = segmentname;
	}
	
	
}
