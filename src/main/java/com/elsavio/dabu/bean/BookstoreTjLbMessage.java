/*
 * Models a response whose message is a list of MessageEntity items, each holding link, picture,
 * text, flag and index fields for one entry. It extends WoBaseResponse and only adds that list;
 * values pass through the getters and setters unchanged.
 */
package com.elsavio.dabu.bean;

import java.io.Serializable;
import java.util.List;

public class BookstoreTjLbMessage extends WoBaseResponse {

	/**
	 * Null until setMessage runs; the getter returns this same list, not a copy.
	 */
	private List<MessageEntity> message;

	public List<MessageEntity> getMessage() {
		return message;
	}

	public void setMessage(List<MessageEntity> message) {
		this.message = message;
	}

	/**
	 * Not static, so each instance holds a reference to an enclosing BookstoreTjLbMessage and is
	 * created through one, as in msg.new MessageEntity().
	 */
	public class MessageEntity implements Serializable {

		private String activeurl;
		private String commonindex;
		private String activetype;
		private String displayflag;
		private String bannerindex;
		/**
		 * bindType is an int and reads 0 until set; the code gives 0 no special meaning.
		 */
		private int bindType;
		private String bannerflag;
		/**
		 * cindex is a long, unlike the String index fields beside it, so values beyond the int
		 * range fit, but an absent value still reads 0.
		 */
		private long cindex;
		private String recommendpic;
		private String descr;
		private String cname;
		private String stationtype;

		public void setActiveurl(String activeurl) {
			this.activeurl = activeurl;
		}

		public void setCommonindex(String commonindex) {
			this.commonindex = commonindex;
		}

		public void setActivetype(String activetype) {
			this.activetype = activetype;
		}

		public void setDisplayflag(String displayflag) {
			this.displayflag = displayflag;
		}

		public void setBannerindex(String bannerindex) {
			this.bannerindex = bannerindex;
		}

		public void setBindType(int bindType) {
			this.bindType = bindType;
		}

		public void setBannerflag(String bannerflag) {
			this.bannerflag = bannerflag;
		}

		public void setCindex(long cindex) {
			this.cindex = cindex;
		}

		public void setRecommendpic(String recommendpic) {
			this.recommendpic = recommendpic;
		}

		public void setDescr(String descr) {
			this.descr = descr;
		}

		public void setCname(String cname) {
			this.cname = cname;
		}

		public void setStationtype(String stationtype) {
			this.stationtype = stationtype;
		}

		public String getActiveurl() {
			return activeurl;
		}

		public String getCommonindex() {
			return commonindex;
		}

		public String getActivetype() {
			return activetype;
		}

		public String getDisplayflag() {
			return displayflag;
		}

		public String getBannerindex() {
			return bannerindex;
		}

		public int getBindType() {
			return bindType;
		}

		public String getBannerflag() {
			return bannerflag;
		}

		public long getCindex() {
			return cindex;
		}

		public String getRecommendpic() {
			return recommendpic;
		}

		public String getDescr() {
			return descr;
		}

		public String getCname() {
			return cname;
		}

		public String getStationtype() {
			return stationtype;
		}
	}

}
