/*
 * Serializable bean holding two string fields and an ArrayList of WoMuluEntity entries, each of
 * which is itself a string-only bean with plain accessors.
 */
package com.elsavio.dabu.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID, so the default one follows the class shape and changes whenever fields
 * change.
 */
@SuppressWarnings("serial")
public class WoMulu implements Serializable {

	/**
	 * Holds the nested entries; null until set, and returned as the live list.
	 */
	private ArrayList<WoMuluEntity> charptercontent;
	/**
	 * These two names also appear on each entry; nothing here keeps the copies in step.
	 */
	private String volumeseno;
	private String volumeallindex;

    public ArrayList<WoMuluEntity> getCharptercontent() {
        return charptercontent;
    }

    public void setCharptercontent(ArrayList<WoMuluEntity> charptercontent) {
        this.charptercontent = charptercontent;
    }

    public void setVolumeseno(String volumeseno) {
		this.volumeseno = volumeseno;
	}

	public void setVolumeallindex(String volumeallindex) {
		this.volumeallindex = volumeallindex;
	}

	public String getVolumeseno() {
		return volumeseno;
	}

	public String getVolumeallindex() {
		return volumeallindex;
	}

	/**
	 * WoMuluEntity is a non-static inner class, so each instance needs an enclosing WoMulu
	 * (created as mulu.new WoMuluEntity()) and keeps a hidden reference to it; serializing an
	 * entry therefore also writes that WoMulu and its whole list.
	 */
	@SuppressWarnings("serial")
	public class WoMuluEntity implements Serializable {
		/**
		 * Every field is a String, including ones named like numbers or flags, so comparing or
		 * sorting them needs parsing first.
		 */
		private String chapterOrderStatus;
		private String volumeseno;
		private String chapterseno;
		private String chaptertitlestr;
		private String epubSpineSeqno;
		private String chaptertitle;
		private String chapterallindex;
		private String chapterid;
		private String cbeginchapter;
		private String cntid;
		private String cntindex;
		private String thisChapterIsOrdered;
		private String parentchapindex;
		private String volumeallindex;

		/**
		 * Setters and getters below only store and return the field, with no validation.
		 */
		public void setChapterOrderStatus(String chapterOrderStatus) {
			this.chapterOrderStatus = chapterOrderStatus;
		}

		public void setVolumeseno(String volumeseno) {
			this.volumeseno = volumeseno;
		}

		public void setChapterseno(String chapterseno) {
			this.chapterseno = chapterseno;
		}

		public void setChaptertitlestr(String chaptertitlestr) {
			this.chaptertitlestr = chaptertitlestr;
		}

		public void setEpubSpineSeqno(String epubSpineSeqno) {
			this.epubSpineSeqno = epubSpineSeqno;
		}

		public void setChaptertitle(String chaptertitle) {
			this.chaptertitle = chaptertitle;
		}

		public void setChapterallindex(String chapterallindex) {
			this.chapterallindex = chapterallindex;
		}

		public void setChapterid(String chapterid) {
			this.chapterid = chapterid;
		}

		public void setCbeginchapter(String cbeginchapter) {
			this.cbeginchapter = cbeginchapter;
		}

		public void setCntid(String cntid) {
			this.cntid = cntid;
		}

		public void setCntindex(String cntindex) {
			this.cntindex = cntindex;
		}

		public void setThisChapterIsOrdered(String thisChapterIsOrdered) {
			this.thisChapterIsOrdered = thisChapterIsOrdered;
		}

		public void setParentchapindex(String parentchapindex) {
			this.parentchapindex = parentchapindex;
		}

		public void setVolumeallindex(String volumeallindex) {
			this.volumeallindex = volumeallindex;
		}

		public String getChapterOrderStatus() {
			return chapterOrderStatus;
		}

		public String getVolumeseno() {
			return volumeseno;
		}

		public String getChapterseno() {
			return chapterseno;
		}

		public String getChaptertitlestr() {
			return chaptertitlestr;
		}

		public String getEpubSpineSeqno() {
			return epubSpineSeqno;
		}

		public String getChaptertitle() {
			return chaptertitle;
		}

		public String getChapterallindex() {
			return chapterallindex;
		}

		public String getChapterid() {
			return chapterid;
		}

		public String getCbeginchapter() {
			return cbeginchapter;
		}

		public String getCntid() {
			return cntid;
		}

		public String getCntindex() {
			return cntindex;
		}

		public String getThisChapterIsOrdered() {
			return thisChapterIsOrdered;
		}

		public String getParentchapindex() {
			return parentchapindex;
		}

		public String getVolumeallindex() {
			return volumeallindex;
		}
	}
}
