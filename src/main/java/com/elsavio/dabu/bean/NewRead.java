/*
 * Holds one reading record: book, chapter, volume and other values as Strings, plus a list of
 * Icon_fileEntity, each reached through a plain setter and getter. NewReadListResponse carries a
 * list of these as its message. No field is derived from another and nothing is validated, so
 * related values such as a chapter number and its maximum can disagree and still be stored.
 */
package com.elsavio.dabu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so adding or removing any of these fields changes the derived
 * value and makes older serialized copies unreadable.
 */
public class NewRead implements Serializable {
    private String productpkgindex;//内容包编码
    private String volumeseno;
    /**
     * fee_3g and fee_2g are two separate text values, and neither is computed from the other. As
     * Strings, "9" compares greater than "10".
     */
    private String fee_3g;//费用
    private String cnttype;//内容类型
    /**
     * chapterseno and maxchapterseno are not checked against each other, so a chapterseno of "12"
     * with a maxchapterseno of "10" is stored unchanged. Callers comparing them should parse both
     * and guard against this case.
     */
    private String chapterseno;//章节序号
    private String finishflag;
    private String cntname;//书名
    private String chaptertitle;//章节标题
    private String maxchapterseno;//最大章节序号
    private String paragraphindex;
    private String ctsource;
    private String cntid;
    private String createtime;
    private String cntindex;
    private String productid;
    /**
     * offset, paragraphindex, charindex and wordindex are independent text fields, and setting one
     * never updates the others.
     */
    private String offset;
    private String volumeallindex;
    private String charindex;
    private String catindex;
    private String fee_2g;//原价
    /**
     * status, publishflag, chapterflag, finishflag and cntrarflag are free text, and no set of
     * allowed values is enforced here.
     */
    private String status;
    private String servicekey;
    private String publishflag;
    private String catalogname;//频道名称
    private String ptcontentid;//平台书籍ID
    private String authorname;//作者名称
    private String chapterflag;
    private String beginchapter;
    private String userindex;
    private String chapterindex;//章节编码
    private String wordindex;
    private String chargetype;//收费方式
    private String beffivechar;
    private String catalogindex;
    private String cntrarflag;//限订图书标识
    /**
     * This is the only list field; it is stored and returned by reference, with no copy taken.
     */
    private List<Icon_fileEntity> icon_file;

    /**
     * Returns null if setIcon_file was never called.
     */
    public List<Icon_fileEntity> getIcon_file() {
        return icon_file;
    }

    /**
     * Keeps the caller's list itself, so later edits to it change this record.
     */
    public void setIcon_file(List<Icon_fileEntity> icon_file) {
        this.icon_file = icon_file;
    }

    public void setProductpkgindex(String productpkgindex) {
        this.productpkgindex = productpkgindex;
    }

    public void setVolumeseno(String volumeseno) {
        this.volumeseno = volumeseno;
    }

    public void setFee_3g(String fee_3g) {
        this.fee_3g = fee_3g;
    }

    public void setCnttype(String cnttype) {
        this.cnttype = cnttype;
    }

    public void setChapterseno(String chapterseno) {
        this.chapterseno = chapterseno;
    }

    public void setFinishflag(String finishflag) {
        this.finishflag = finishflag;
    }

    public void setCntname(String cntname) {
        this.cntname = cntname;
    }

    public void setChaptertitle(String chaptertitle) {
        this.chaptertitle = chaptertitle;
    }

    public void setMaxchapterseno(String maxchapterseno) {
        this.maxchapterseno = maxchapterseno;
    }

    public void setParagraphindex(String paragraphindex) {
        this.paragraphindex = paragraphindex;
    }

    public void setCtsource(String ctsource) {
        this.ctsource = ctsource;
    }

    public void setCntid(String cntid) {
        this.cntid = cntid;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setCntindex(String cntindex) {
        this.cntindex = cntindex;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    /**
     * Accepts any text, including null or empty, so a caller reading it back must parse it and
     * supply its own default.
     */
    public void setOffset(String offset) {
        this.offset = offset;
    }

    public void setVolumeallindex(String volumeallindex) {
        this.volumeallindex = volumeallindex;
    }

    public void setCharindex(String charindex) {
        this.charindex = charindex;
    }

    public void setCatindex(String catindex) {
        this.catindex = catindex;
    }

    public void setFee_2g(String fee_2g) {
        this.fee_2g = fee_2g;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setServicekey(String servicekey) {
        this.servicekey = servicekey;
    }

    public void setPublishflag(String publishflag) {
        this.publishflag = publishflag;
    }

    public void setCatalogname(String catalogname) {
        this.catalogname = catalogname;
    }

    public void setPtcontentid(String ptcontentid) {
        this.ptcontentid = ptcontentid;
    }

    public void setAuthorname(String authorname) {
        this.authorname = authorname;
    }

    public void setChapterflag(String chapterflag) {
        this.chapterflag = chapterflag;
    }

    public void setBeginchapter(String beginchapter) {
        this.beginchapter = beginchapter;
    }

    public void setUserindex(String userindex) {
        this.userindex = userindex;
    }

    public void setChapterindex(String chapterindex) {
        this.chapterindex = chapterindex;
    }

    public void setWordindex(String wordindex) {
        this.wordindex = wordindex;
    }

    public void setChargetype(String chargetype) {
        this.chargetype = chargetype;
    }

    public void setBeffivechar(String beffivechar) {
        this.beffivechar = beffivechar;
    }

    public void setCatalogindex(String catalogindex) {
        this.catalogindex = catalogindex;
    }

    public void setCntrarflag(String cntrarflag) {
        this.cntrarflag = cntrarflag;
    }

    public String getProductpkgindex() {
        return productpkgindex;
    }

    public String getVolumeseno() {
        return volumeseno;
    }

    public String getFee_3g() {
        return fee_3g;
    }

    public String getCnttype() {
        return cnttype;
    }

    public String getChapterseno() {
        return chapterseno;
    }

    public String getFinishflag() {
        return finishflag;
    }

    public String getCntname() {
        return cntname;
    }

    public String getChaptertitle() {
        return chaptertitle;
    }

    /**
     * The value is returned as text and must be parsed before use as a bound. For example,
     * Integer.parseInt gives 120 for "120", while null or "" throws NumberFormatException.
     */
    public String getMaxchapterseno() {
        return maxchapterseno;
    }

    public String getParagraphindex() {
        return paragraphindex;
    }

    public String getCtsource() {
        return ctsource;
    }

    public String getCntid() {
        return cntid;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getCntindex() {
        return cntindex;
    }

    public String getProductid() {
        return productid;
    }

    public String getOffset() {
        return offset;
    }

    public String getVolumeallindex() {
        return volumeallindex;
    }

    public String getCharindex() {
        return charindex;
    }

    public String getCatindex() {
        return catindex;
    }

    public String getFee_2g() {
        return fee_2g;
    }

    public String getStatus() {
        return status;
    }

    public String getServicekey() {
        return servicekey;
    }

    public String getPublishflag() {
        return publishflag;
    }

    public String getCatalogname() {
        return catalogname;
    }

    public String getPtcontentid() {
        return ptcontentid;
    }

    public String getAuthorname() {
        return authorname;
    }

    public String getChapterflag() {
        return chapterflag;
    }

    public String getBeginchapter() {
        return beginchapter;
    }

    public String getUserindex() {
        return userindex;
    }

    public String getChapterindex() {
        return chapterindex;
    }

    public String getWordindex() {
        return wordindex;
    }

    public String getChargetype() {
        return chargetype;
    }

    public String getBeffivechar() {
        return beffivechar;
    }

    public String getCatalogindex() {
        return catalogindex;
    }

    /**
     * This is the last accessor, and it returns the value exactly as set, or null if the field was
     * never filled.
     */
    public String getCntrarflag() {
        return cntrarflag;
    }


}
