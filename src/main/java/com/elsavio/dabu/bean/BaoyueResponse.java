/*
 * Models a response whose message is a list of package entries, each carrying descriptive strings,
 * a fee, an order flag, a status and its own list of book items. It extends WoBaseResponse and
 * adds only the message list. Data goes from the response to each BaoyueEntity and from there to
 * its booklist of ByBook items; none of the classes check or transform values, so every field
 * holds exactly what was set.
 */
package com.elsavio.dabu.bean;

import java.io.Serializable;
import java.util.List;

public class BaoyueResponse extends WoBaseResponse {

	/**
	 * Stays null until setMessage is called; getMessage hands back this same list object, so
	 * changes made through it show in this response.
	 */
	private List<BaoyueEntity> message;

	public List<BaoyueEntity> getMessage() {
		return message;
	}

	public void setMessage(List<BaoyueEntity> message) {
		this.message = message;
	}

	/**
	 * Declared static, so it can be created with new BaoyueResponse.BaoyueEntity() without any
	 * BaoyueResponse instance.
	 */
	public static class BaoyueEntity implements Serializable {

		/**
		 * Items are ByBook objects, an inner class that needs an enclosing BaoyueResponse to be
		 * constructed; being static, this entity holds no such reference of its own.
		 */
		private List<ByBook> booklist;
		private String indepindex;
		private String pkgdesc;
		private String pkgflag;
		private String updatetime;
		private String indeptype;
		private String pkgimageurl;
		private String indepname;
		private String indepdesc;
		/**
		 * The only numeric fee field here: pkgfee2g is an int that reads 0 until set, while
		 * primecost is kept as a String, so comparing the two needs a conversion.
		 */
		private int pkgfee2g;
		private String primecost;
		private String pkgname;
		private String newimagename;
		private String pkgnewimageurl;
		private String pkgindex;
		private String pkgcnttype;
		private String updatenumber;
		private String pkgdiscountindex;
		private String pkgchargeindex;
		private String pkgid;
		private String indepimagename;
		private String indeppageindex;
		/**
		 * isordered is a String flag while status is an int; the code attaches no meaning to
		 * either value, and status reads 0 until set.
		 */
		private String isordered;
		private int status;

		public List<ByBook> getBooklist() {
			return booklist;
		}

		public void setBooklist(List<ByBook> booklist) {
			this.booklist = booklist;
		}

		public void setIndepindex(String indepindex) {
			this.indepindex = indepindex;
		}

		public void setPkgdesc(String pkgdesc) {
			this.pkgdesc = pkgdesc;
		}

		public void setPkgflag(String pkgflag) {
			this.pkgflag = pkgflag;
		}

		public void setUpdatetime(String updatetime) {
			this.updatetime = updatetime;
		}

		public void setIndeptype(String indeptype) {
			this.indeptype = indeptype;
		}

		public void setPkgimageurl(String pkgimageurl) {
			this.pkgimageurl = pkgimageurl;
		}

		public void setIndepname(String indepname) {
			this.indepname = indepname;
		}

		public void setIndepdesc(String indepdesc) {
			this.indepdesc = indepdesc;
		}

		public void setPkgfee2g(int pkgfee2g) {
			this.pkgfee2g = pkgfee2g;
		}

		public void setPrimecost(String primecost) {
			this.primecost = primecost;
		}

		public void setPkgname(String pkgname) {
			this.pkgname = pkgname;
		}

		public void setNewimagename(String newimagename) {
			this.newimagename = newimagename;
		}

		public void setPkgnewimageurl(String pkgnewimageurl) {
			this.pkgnewimageurl = pkgnewimageurl;
		}

		public void setPkgindex(String pkgindex) {
			this.pkgindex = pkgindex;
		}

		public void setPkgcnttype(String pkgcnttype) {
			this.pkgcnttype = pkgcnttype;
		}

		public void setUpdatenumber(String updatenumber) {
			this.updatenumber = updatenumber;
		}

		public void setPkgdiscountindex(String pkgdiscountindex) {
			this.pkgdiscountindex = pkgdiscountindex;
		}

		public void setPkgchargeindex(String pkgchargeindex) {
			this.pkgchargeindex = pkgchargeindex;
		}

		public void setPkgid(String pkgid) {
			this.pkgid = pkgid;
		}

		public void setIndepimagename(String indepimagename) {
			this.indepimagename = indepimagename;
		}

		public void setIndeppageindex(String indeppageindex) {
			this.indeppageindex = indeppageindex;
		}

		public String getIndepindex() {
			return indepindex;
		}

		public String getPkgdesc() {
			return pkgdesc;
		}

		public String getPkgflag() {
			return pkgflag;
		}

		public String getUpdatetime() {
			return updatetime;
		}

		public String getIndeptype() {
			return indeptype;
		}

		public String getPkgimageurl() {
			return pkgimageurl;
		}

		public String getIndepname() {
			return indepname;
		}

		public String getIndepdesc() {
			return indepdesc;
		}

		public int getPkgfee2g() {
			return pkgfee2g;
		}

		public String getPrimecost() {
			return primecost;
		}

		public String getPkgname() {
			return pkgname;
		}

		public String getNewimagename() {
			return newimagename;
		}

		public String getPkgnewimageurl() {
			return pkgnewimageurl;
		}

		public String getPkgindex() {
			return pkgindex;
		}

		public String getPkgcnttype() {
			return pkgcnttype;
		}

		public String getUpdatenumber() {
			return updatenumber;
		}

		public String getPkgdiscountindex() {
			return pkgdiscountindex;
		}

		public String getPkgchargeindex() {
			return pkgchargeindex;
		}

		public String getPkgid() {
			return pkgid;
		}

		public String getIndepimagename() {
			return indepimagename;
		}

		public String getIndeppageindex() {
			return indeppageindex;
		}

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public String getIsordered() {
			return isordered;
		}
		
		public void setIsordered(String isordered) {
			this.isordered = isordered;
		}

		
	}

	/**
	 * Not static, so every ByBook holds a reference to an enclosing BaoyueResponse and must be
	 * created through one, as in response.new ByBook().
	 */
	public class ByBook implements Serializable {

		private String cntid;
		private String cntindex;
		private String seqno;
		private String cntname;
		private String coverurl;

		/**
		 * cntindex and seqno are Strings here, unlike the int cntindex in BookDownload.
		 */
		public void setCntid(String cntid) {
			this.cntid = cntid;
		}

		public void setCntindex(String cntindex) {
			this.cntindex = cntindex;
		}

		public void setSeqno(String seqno) {
			this.seqno = seqno;
		}

		public void setCntname(String cntname) {
			this.cntname = cntname;
		}

		public void setCoverurl(String coverurl) {
			this.coverurl = coverurl;
		}

		public String getCntid() {
			return cntid;
		}

		public String getCntindex() {
			return cntindex;
		}

		public String getSeqno() {
			return seqno;
		}

		public String getCntname() {
			return cntname;
		}

		public String getCoverurl() {
			return coverurl;
		}
	}

}
