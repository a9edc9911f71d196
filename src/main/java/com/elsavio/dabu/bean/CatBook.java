/*
 * Holds one book record as plain mutable properties, most of them strings, and converts it into a
 * Book for the bookshelf. Callers fill the fields through setters in any order and read them back
 * through getters; no setter checks or converts its value. turnToBookShelf reads a subset of the
 * fields through the getters, hashes the content index with Md5Util, reads the login state from
 * DBApplication, and builds a new Book on each call. Strings and lists that were never set stay
 * null and ints stay 0, and the conversion treats 0 like any value other than 2. Because the class
 * is Serializable, every value it holds, including the icon list elements, must itself be
 * serializable for Java serialization of an instance to succeed.
 */
package com.elsavio.dabu.bean;

import com.elsavio.dabu.DBApplication;
import com.elsavio.dabu.util.Md5Util;
import com.elsavio.dabu.db.entity.Book;

import java.io.Serializable;
import java.util.List;

/**
 * 书籍类
 */
public class CatBook implements Serializable {
    private String activityID;
    private String athornameUnstr;
    private String audittime;
    private String authorname;
    private String bcomment;
    /**
     * Held as an int, unlike most fields, so a record that never had it set reads 0;
     * turnToBookShelf hands it unchanged to the Book's begin chapter.
     */
    private int beginchapter;
    private String bookmarkindex;
    private String bookmarkname;
    private String bookprice;
    private String brandflag;
    /**
     * Counts like this one, along with the price and fee fields, are kept as text; nothing in this
     * class parses them, so a caller that needs numbers must parse them itself and handle null or
     * malformed values.
     */
    private String buycount;
    private String callcount;
    private String catUrl;
    private String catalogindex;
    private String catalogindexs;
    private String catalogname;
    private String catalognames;
    private String catindex;
    private String catname;
    private String centsize;
    private String chaList;
    private String chapternum;
    private String chargetype;
    /**
     * Copied unchanged to the Book's cntid on conversion; it is a separate field from cntindex,
     * which supplies the Book id.
     */
    private String cntid;
    /**
     * Source of both the Book id, copied as is, and the Book mid, which is its MD5 digest;
     * changing this value changes both on the next conversion.
     */
    private String cntindex;
    /**
     * Becomes the Book name when turnToBookShelf runs.
     */
    private String cntname;
    private String cntnameUnstr;
    /**
     * The only field that makes turnToBookShelf branch; because it is a primitive int, an unset
     * record reads 0 and lands on the non-2 side.
     */
    private int cntrarflag;
    private String cnttype;
    private String comcount;
    private String cpcompanyname;
    private String cpindex;
    private String createtime;
    private String ctsource;
    private String direction;
    /**
     * Passed through to the Book's discount index without change.
     */
    private String discountindex;
    private String division;
    private String divisionkeywords;
    private String divisiontype;
    private String downcount;
    private String downloadcount;
    private String duration;
    private String favcount;
    /**
     * Of all the fee fields, this is the one turnToBookShelf copies into the Book fee.
     */
    private String fee_2g;
    /**
     * fee_2g, fee_3g, fee_wo, their _active counterparts, fee_x and fee_y are independent strings;
     * setting one never updates another.
     */
    private String fee_2g_active;
    private String fee_3g;
    private String fee_3g_active;
    private String fee_wo;
    private String fee_wo_active;
    private String fee_x;
    private String fee_y;
    private String feediscount;
    private String feediscounted;
    private String finishflag;
    private String fmfreeflag;
    /**
     * iconFile, icon_file, icon_fileurl and iconfile are four separate fields; setIconFile and
     * setIconfile differ only in the case of one letter yet write different fields, so choose the
     * accessor carefully.
     */
    private String iconFile;
    /**
     * Only this list, and only the file url of its first element, feeds the Book image; the other
     * icon fields are never read by the conversion.
     */
    private List<Icon_fileEntity> icon_file;
    private String icon_fileurl;
    private String iconfile;
    /**
     * Boolean fields default to false; this one is read through isOrderd() and becomes the Book's
     * ordered flag.
     */
    private boolean isOrderd;
    private String isbn;
    /**
     * Read through isfavorite(), which has no get prefix, and written through setIsfavorite;
     * turnToBookShelf does not carry it over to the Book.
     */
    private boolean isfavorite;
    private String joinpkgflag;
    private String joinpkgflag2;
    private String keywords;
    private String lastseqno;
    private String layoutstyle;
    private String limit;
    private String longdesc;
    private String magazineName;
    private String magazineSerialNumber;
    /**
     * The five mark_ fields are independent strings; none is computed from another in this class
     * and none reaches the Book.
     */
    private String mark_average;
    private String mark_marktotal;
    private String mark_personnum;
    private String mark_setflag;
    private String mark_setmark;
    private String operatedate;
    private String ordertype;
    /**
     * Copied unchanged to the Book price, still as text.
     */
    private String price;
    /**
     * Passed to the Book's product id as is.
     */
    private String productid;
    private String productid4IAP;
    private String productid4IAP_iphone;
    private String productpkgid;
    private String productpkgindex;
    private String ptcontentid;
    private String publisher;
    private String publishflag;
    private String recommendcount;
    private String recommendwords;
    private String rowno;
    private String scomment;
    private String searchcount;
    private String seqno;
    private String serialnewestchap;
    private String serialnewestchapterallindex;
    private String serialnewestchaptitle;
    private String serviceKey;
    private String sheildreflag;
    private String shieldstatus;
    private String shortdesc;
    private String size;
    private String source;
    private String specialflag;
    /**
     * starArray and starList are separate: one is a list of strings and the other a single string,
     * and this class never converts between them.
     */
    private List<String> starArray;
    private String starList;
    private String starlevel;
    private String start;
    private String status;
    private String strauthorindex;
    private String sum_a;
    private String tomeflag;
    private String totalPage;
    private String uacount;
    private String upcount;
    private String updateInfo;
    private String volumeseno;
    private String wordcount;
    private String wwwcopyright;

    public String getOperatedate() {
        return operatedate;
    }

    public boolean isfavorite() {
        return isfavorite;
    }

    public void setIsfavorite(boolean isfavorite) {
        this.isfavorite = isfavorite;
    }

    public void setOperatedate(String operatedate) {
        this.operatedate = operatedate;
    }

    public void setCntname(String cntname) {
        this.cntname = cntname;
    }

    public void setMagazineName(String magazineName) {
        this.magazineName = magazineName;
    }

    public void setCpcompanyname(String cpcompanyname) {
        this.cpcompanyname = cpcompanyname;
    }

    public void setCtsource(String ctsource) {
        this.ctsource = ctsource;
    }

    public void setBookmarkindex(String bookmarkindex) {
        this.bookmarkindex = bookmarkindex;
    }

    public void setCntnameUnstr(String cntnameUnstr) {
        this.cntnameUnstr = cntnameUnstr;
    }

    public void setSerialnewestchapterallindex(String serialnewestchapterallindex) {
        this.serialnewestchapterallindex = serialnewestchapterallindex;
    }

    public void setFee_wo(String fee_wo) {
        this.fee_wo = fee_wo;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public void setMark_average(String mark_average) {
        this.mark_average = mark_average;
    }

    public void setUacount(String uacount) {
        this.uacount = uacount;
    }

    public void setSum_a(String sum_a) {
        this.sum_a = sum_a;
    }

    public void setFavcount(String favcount) {
        this.favcount = favcount;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setCatalogname(String catalogname) {
        this.catalogname = catalogname;
    }

    public void setProductpkgid(String productpkgid) {
        this.productpkgid = productpkgid;
    }

    public void setPtcontentid(String ptcontentid) {
        this.ptcontentid = ptcontentid;
    }

    public void setLongdesc(String longdesc) {
        this.longdesc = longdesc;
    }

    public void setAudittime(String audittime) {
        this.audittime = audittime;
    }

    /**
     * Accepts any int, negative values included, with no check; the value reaches the Book exactly
     * as given.
     */
    public void setBeginchapter(int beginchapter) {
        this.beginchapter = beginchapter;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setStart(String start) {
        this.start = start;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list are seen
     * here and by turnToBookShelf.
     */
    public void setIcon_file(List<Icon_fileEntity> icon_file) {
        this.icon_file = icon_file;
    }

    public void setShieldstatus(String shieldstatus) {
        this.shieldstatus = shieldstatus;
    }

    public void setFeediscount(String feediscount) {
        this.feediscount = feediscount;
    }

    public void setVolumeseno(String volumeseno) {
        this.volumeseno = volumeseno;
    }

    public void setFee_3g(String fee_3g) {
        this.fee_3g = fee_3g;
    }

    public void setFinishflag(String finishflag) {
        this.finishflag = finishflag;
    }

    public void setMagazineSerialNumber(String magazineSerialNumber) {
        this.magazineSerialNumber = magazineSerialNumber;
    }

    public void setProductid4IAP(String productid4IAP) {
        this.productid4IAP = productid4IAP;
    }

    public void setMark_setflag(String mark_setflag) {
        this.mark_setflag = mark_setflag;
    }

    public void setWordcount(String wordcount) {
        this.wordcount = wordcount;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public void setCntid(String cntid) {
        this.cntid = cntid;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public void setIsbn(String isbn) {
        this.isbn = isbn;
    }

    public void setFee_x(String fee_x) {
        this.fee_x = fee_x;
    }

    public void setJoinpkgflag2(String joinpkgflag2) {
        this.joinpkgflag2 = joinpkgflag2;
    }

    public void setScomment(String scomment) {
        this.scomment = scomment;
    }

    public void setDowncount(String downcount) {
        this.downcount = downcount;
    }

    public void setFee_2g(String fee_2g) {
        this.fee_2g = fee_2g;
    }

    public void setCpindex(String cpindex) {
        this.cpindex = cpindex;
    }

    public void setChaList(String chaList) {
        this.chaList = chaList;
    }

    public void setLastseqno(String lastseqno) {
        this.lastseqno = lastseqno;
    }

    public void setBookprice(String bookprice) {
        this.bookprice = bookprice;
    }

    public void setStarlevel(String starlevel) {
        this.starlevel = starlevel;
    }

    public void setMark_setmark(String mark_setmark) {
        this.mark_setmark = mark_setmark;
    }

    public void setUpcount(String upcount) {
        this.upcount = upcount;
    }

    public void setSpecialflag(String specialflag) {
        this.specialflag = specialflag;
    }

    public void setCatalogindex(String catalogindex) {
        this.catalogindex = catalogindex;
    }

    public void setCnttype(String cnttype) {
        this.cnttype = cnttype;
    }

    public void setCatalognames(String catalognames) {
        this.catalognames = catalognames;
    }

    public void setRowno(String rowno) {
        this.rowno = rowno;
    }

    public void setSearchcount(String searchcount) {
        this.searchcount = searchcount;
    }

    public void setDivisionkeywords(String divisionkeywords) {
        this.divisionkeywords = divisionkeywords;
    }

    public void setBrandflag(String brandflag) {
        this.brandflag = brandflag;
    }

    public void setFee_3g_active(String fee_3g_active) {
        this.fee_3g_active = fee_3g_active;
    }

    public void setIcon_fileurl(String icon_fileurl) {
        this.icon_fileurl = icon_fileurl;
    }

    public void setCntindex(String cntindex) {
        this.cntindex = cntindex;
    }

    public void setTomeflag(String tomeflag) {
        this.tomeflag = tomeflag;
    }

    public void setStrauthorindex(String strauthorindex) {
        this.strauthorindex = strauthorindex;
    }

    public void setMark_marktotal(String mark_marktotal) {
        this.mark_marktotal = mark_marktotal;
    }

    public void setRecommendwords(String recommendwords) {
        this.recommendwords = recommendwords;
    }

    public void setFee_y(String fee_y) {
        this.fee_y = fee_y;
    }

    public void setProductid4IAP_iphone(String productid4IAP_iphone) {
        this.productid4IAP_iphone = productid4IAP_iphone;
    }

    public void setSeqno(String seqno) {
        this.seqno = seqno;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setSerialnewestchaptitle(String serialnewestchaptitle) {
        this.serialnewestchaptitle = serialnewestchaptitle;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setBuycount(String buycount) {
        this.buycount = buycount;
    }

    /**
     * Writes iconFile with a capital F, not iconfile, which setIconfile writes.
     */
    public void setIconFile(String iconFile) {
        this.iconFile = iconFile;
    }

    /**
     * Stores the given list reference, so the caller and this object share the same list
     * afterwards.
     */
    public void setStarArray(List<String> starArray) {
        this.starArray = starArray;
    }

    public void setAuthorname(String authorname) {
        this.authorname = authorname;
    }

    public void setOrdertype(String ordertype) {
        this.ordertype = ordertype;
    }

    public void setAthornameUnstr(String athornameUnstr) {
        this.athornameUnstr = athornameUnstr;
    }

    public void setFee_2g_active(String fee_2g_active) {
        this.fee_2g_active = fee_2g_active;
    }

    public void setCatUrl(String catUrl) {
        this.catUrl = catUrl;
    }

    public void setJoinpkgflag(String joinpkgflag) {
        this.joinpkgflag = joinpkgflag;
    }

    public void setFee_wo_active(String fee_wo_active) {
        this.fee_wo_active = fee_wo_active;
    }

    public void setFeediscounted(String feediscounted) {
        this.feediscounted = feediscounted;
    }

    public void setCentsize(String centsize) {
        this.centsize = centsize;
    }

    public void setDivisiontype(String divisiontype) {
        this.divisiontype = divisiontype;
    }

    public void setChargetype(String chargetype) {
        this.chargetype = chargetype;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }

    public void setProductpkgindex(String productpkgindex) {
        this.productpkgindex = productpkgindex;
    }

    public void setServiceKey(String serviceKey) {
        this.serviceKey = serviceKey;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setWwwcopyright(String wwwcopyright) {
        this.wwwcopyright = wwwcopyright;
    }

    public void setBcomment(String bcomment) {
        this.bcomment = bcomment;
    }

    public void setCatalogindexs(String catalogindexs) {
        this.catalogindexs = catalogindexs;
    }

    public void setCallcount(String callcount) {
        this.callcount = callcount;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setBookmarkname(String bookmarkname) {
        this.bookmarkname = bookmarkname;
    }

    public void setDownloadcount(String downloadcount) {
        this.downloadcount = downloadcount;
    }

    public void setDiscountindex(String discountindex) {
        this.discountindex = discountindex;
    }

    public void setMark_personnum(String mark_personnum) {
        this.mark_personnum = mark_personnum;
    }

    public void setLayoutstyle(String layoutstyle) {
        this.layoutstyle = layoutstyle;
    }

    public void setFmfreeflag(String fmfreeflag) {
        this.fmfreeflag = fmfreeflag;
    }

    public void setCatindex(String catindex) {
        this.catindex = catindex;
    }

    public void setComcount(String comcount) {
        this.comcount = comcount;
    }

    public void setPublishflag(String publishflag) {
        this.publishflag = publishflag;
    }

    public void setRecommendcount(String recommendcount) {
        this.recommendcount = recommendcount;
    }

    public void setSheildreflag(String sheildreflag) {
        this.sheildreflag = sheildreflag;
    }

    public void setSerialnewestchap(String serialnewestchap) {
        this.serialnewestchap = serialnewestchap;
    }

    public void setShortdesc(String shortdesc) {
        this.shortdesc = shortdesc;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setChapternum(String chapternum) {
        this.chapternum = chapternum;
    }

    public void setStarList(String starList) {
        this.starList = starList;
    }

    /**
     * No range check: every value except 2 leads to a .txt, online book on conversion.
     */
    public void setCntrarflag(int cntrarflag) {
        this.cntrarflag = cntrarflag;
    }

    public void setActivityID(String activityID) {
        this.activityID = activityID;
    }

    /**
     * Writes iconfile in lower case, a different field from the one setIconFile writes.
     */
    public void setIconfile(String iconfile) {
        this.iconfile = iconfile;
    }

    /**
     * Read by turnToBookShelf to name the Book.
     */
    public String getCntname() {
        return cntname;
    }

    public String getMagazineName() {
        return magazineName;
    }

    public String getCpcompanyname() {
        return cpcompanyname;
    }

    public String getCtsource() {
        return ctsource;
    }

    public String getBookmarkindex() {
        return bookmarkindex;
    }

    public String getCntnameUnstr() {
        return cntnameUnstr;
    }

    public String getSerialnewestchapterallindex() {
        return serialnewestchapterallindex;
    }

    public String getFee_wo() {
        return fee_wo;
    }

    public String getProductid() {
        return productid;
    }

    public String getMark_average() {
        return mark_average;
    }

    public String getUacount() {
        return uacount;
    }

    public String getSum_a() {
        return sum_a;
    }

    public String getFavcount() {
        return favcount;
    }

    public String getLimit() {
        return limit;
    }

    public String getCatalogname() {
        return catalogname;
    }

    public String getProductpkgid() {
        return productpkgid;
    }

    public String getPtcontentid() {
        return ptcontentid;
    }

    public String getLongdesc() {
        return longdesc;
    }

    public String getAudittime() {
        return audittime;
    }

    /**
     * Returns 0 when the value was never set, because the field is a primitive int.
     */
    public int getBeginchapter() {
        return beginchapter;
    }

    public String getPrice() {
        return price;
    }

    public String getStart() {
        return start;
    }

    /**
     * Returns the held reference, or null if never set; turnToBookShelf calls it four times when
     * all its checks pass, and each call returns the same list.
     */
    public List<Icon_fileEntity> getIcon_file() {
        return icon_file;
    }

    public String getShieldstatus() {
        return shieldstatus;
    }

    public String getFeediscount() {
        return feediscount;
    }

    public String getVolumeseno() {
        return volumeseno;
    }

    public String getFee_3g() {
        return fee_3g;
    }

    public String getFinishflag() {
        return finishflag;
    }

    public String getMagazineSerialNumber() {
        return magazineSerialNumber;
    }

    public String getProductid4IAP() {
        return productid4IAP;
    }

    public String getMark_setflag() {
        return mark_setflag;
    }

    public String getWordcount() {
        return wordcount;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getCntid() {
        return cntid;
    }

    public String getDivision() {
        return division;
    }

    public String getIsbn() {
        return isbn;
    }

    public String getFee_x() {
        return fee_x;
    }

    public String getJoinpkgflag2() {
        return joinpkgflag2;
    }

    public String getScomment() {
        return scomment;
    }

    public String getDowncount() {
        return downcount;
    }

    /**
     * Supplies the Book fee; the other fee getters are not used by the conversion.
     */
    public String getFee_2g() {
        return fee_2g;
    }

    public String getCpindex() {
        return cpindex;
    }

    public String getChaList() {
        return chaList;
    }

    public String getLastseqno() {
        return lastseqno;
    }

    public String getBookprice() {
        return bookprice;
    }

    public String getStarlevel() {
        return starlevel;
    }

    public String getMark_setmark() {
        return mark_setmark;
    }

    public String getUpcount() {
        return upcount;
    }

    public String getSpecialflag() {
        return specialflag;
    }

    public String getCatalogindex() {
        return catalogindex;
    }

    public String getCnttype() {
        return cnttype;
    }

    public String getCatalognames() {
        return catalognames;
    }

    public String getRowno() {
        return rowno;
    }

    public String getSearchcount() {
        return searchcount;
    }

    public String getDivisionkeywords() {
        return divisionkeywords;
    }

    public String getBrandflag() {
        return brandflag;
    }

    public String getFee_3g_active() {
        return fee_3g_active;
    }

    public String getIcon_fileurl() {
        return icon_fileurl;
    }

    /**
     * Called twice by turnToBookShelf, once for the MD5 mid and once for the plain id.
     */
    public String getCntindex() {
        return cntindex;
    }

    public String getTomeflag() {
        return tomeflag;
    }

    public String getStrauthorindex() {
        return strauthorindex;
    }

    public String getMark_marktotal() {
        return mark_marktotal;
    }

    public String getRecommendwords() {
        return recommendwords;
    }

    public String getFee_y() {
        return fee_y;
    }

    public String getProductid4IAP_iphone() {
        return productid4IAP_iphone;
    }

    public String getSeqno() {
        return seqno;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getSerialnewestchaptitle() {
        return serialnewestchaptitle;
    }

    public String getStatus() {
        return status;
    }

    public String getBuycount() {
        return buycount;
    }

    /**
     * Returns iconFile with a capital F; getIconfile returns a different field.
     */
    public String getIconFile() {
        return iconFile;
    }

    /**
     * Returns the stored list reference, or null if none was set, so changes made through it
     * affect this object.
     */
    public List<String> getStarArray() {
        return starArray;
    }

    public String getAuthorname() {
        return authorname;
    }

    public String getOrdertype() {
        return ordertype;
    }

    public String getAthornameUnstr() {
        return athornameUnstr;
    }

    public String getFee_2g_active() {
        return fee_2g_active;
    }

    public String getCatUrl() {
        return catUrl;
    }

    public String getJoinpkgflag() {
        return joinpkgflag;
    }

    public String getFee_wo_active() {
        return fee_wo_active;
    }

    public String getFeediscounted() {
        return feediscounted;
    }

    public String getCentsize() {
        return centsize;
    }

    public String getDivisiontype() {
        return divisiontype;
    }

    public String getChargetype() {
        return chargetype;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public String getProductpkgindex() {
        return productpkgindex;
    }

    public String getServiceKey() {
        return serviceKey;
    }

    public String getDirection() {
        return direction;
    }

    public String getWwwcopyright() {
        return wwwcopyright;
    }

    public String getBcomment() {
        return bcomment;
    }

    public String getCatalogindexs() {
        return catalogindexs;
    }

    public String getCallcount() {
        return callcount;
    }

    public String getCatname() {
        return catname;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getBookmarkname() {
        return bookmarkname;
    }

    public String getDownloadcount() {
        return downloadcount;
    }

    public String getDiscountindex() {
        return discountindex;
    }

    public String getMark_personnum() {
        return mark_personnum;
    }

    public String getLayoutstyle() {
        return layoutstyle;
    }

    public String getFmfreeflag() {
        return fmfreeflag;
    }

    public String getCatindex() {
        return catindex;
    }

    public String getComcount() {
        return comcount;
    }

    public String getPublishflag() {
        return publishflag;
    }

    public String getRecommendcount() {
        return recommendcount;
    }

    public String getSheildreflag() {
        return sheildreflag;
    }

    public String getSerialnewestchap() {
        return serialnewestchap;
    }

    public String getShortdesc() {
        return shortdesc;
    }

    public String getDuration() {
        return duration;
    }

    public String getSource() {
        return source;
    }

    public String getChapternum() {
        return chapternum;
    }

    public String getStarList() {
        return starList;
    }

    /**
     * turnToBookShelf reads it twice, once for the suffix and once for the online flag, and both
     * results come from this same field.
     */
    public int getCntrarflag() {
        return cntrarflag;
    }

    public String getActivityID() {
        return activityID;
    }

    /**
     * Returns iconfile in lower case, not the iconFile returned by getIconFile.
     */
    public String getIconfile() {
        return iconfile;
    }

    /**
     * size is a string like the count fields, and its accessors sit apart from the rest of the
     * getters and setters.
     */
    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    /**
     * Has no get prefix and pairs with setIsOrderd; its value goes to Book.setIsOrdered during
     * conversion.
     */
    public boolean isOrderd() {
        return isOrderd;
    }

    public void setIsOrderd(boolean isOrderd) {
        this.isOrderd = isOrderd;
    }

    /**
     * 转换为书架上的书籍，cntrarflag 为 2 时是 epub 本地书，否则为在线 txt
     */
    public Book turnToBookShelf() {
        // Each call builds a new Book, so two calls give two independent objects whose add times
        // may differ.
        Book book = new Book();
        // A newly shelved book always starts unread, whatever reading state the record holds.
        book.setIsRead(false);
        book.setName(getCntname());
        // Md5Util turns cntindex into the digest stored as mid, while the next line keeps cntindex
        // unchanged as id, so both keys come from one field.
        book.setMid(Md5Util.md5(getCntindex()));
        book.setId(getCntindex());
        book.setBeginChapter(getBeginchapter());
        // Book type is fixed at 0 for every conversion; no field of this record affects it.
        book.setBookType(0);
        book.setIsOrdered(isOrderd());
        // String concatenation turns the current System.currentTimeMillis() value into its decimal
        // text, so the add time marks the moment of conversion and not any time field of the
        // record.
        book.setAddTime("" + System.currentTimeMillis());
        // Only cntrarflag equal to 2 gives ".epub"; for example 0 (the value when never set) or 1
        // gives ".txt".
        book.setSuffix(getCntrarflag() == 2 ? ".epub" : ".txt");
        book.setCntid(getCntid());
        book.setPrice(getPrice());
        book.setDiscountindex(getDiscountindex());
        book.setFee(getFee_2g());
        book.setProductid(getProductid());
        // Reads the login state from DBApplication once, at conversion time, and stores the result
        // on the Book, so the output depends on application state as well as on this record.
        book.setIsDownloadLogin(DBApplication.isLoggedIn());
        // Uses the same test as the suffix, negated: cntrarflag 2 gives .epub with isOnline false,
        // and any other value gives .txt with isOnline true.
        book.setIsOnline(getCntrarflag() != 2);
        // Three checks in order guard against a null list, an empty list and a null first element;
        // && stops at the first one that fails, so get(0) never runs on a null or empty list, and
        // the Book image is left unset in those cases.
        if (getIcon_file() != null && getIcon_file().size() > 0 && getIcon_file().get(0) != null) {
            // Only the first icon entry is used; any later entries in icon_file are ignored.
            book.setImage(getIcon_file().get(0).getFileurl());
        }
        return book;
    }
}
