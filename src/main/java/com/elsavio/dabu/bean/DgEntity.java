/*
 * Holds one record as String fields plus a list of Icon_fileEntity, each exposed through a plain
 * setter and getter pair with no validation. DgListResponse carries a list of these as its
 * message. Chapter bounds, fees and indexes are all kept as text, so any range check or arithmetic
 * is left to the caller.
 */
package com.elsavio.dabu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * There is no declared serialVersionUID, so any change to the field set alters the derived one and
 * breaks reading of earlier serialized instances.
 */
public class DgEntity implements Serializable {

    private String productpkgindex;
    private String subscribemode;
    private String fee_2g;
    private String cnttype;
    private String finishflag;
    private String servicekey;
    private String cntname;
    private String subscribetime;
    private String productpkgid;
    private String template_id;
    /**
     * chapterallindex, startchapterseno and endchapterseno are independent Strings. Nothing here
     * checks that start is at most end, or that either stays within chapterallindex, so a range of
     * "5" to "3" is stored as given.
     */
    private String chapterallindex;//总章节数
    private String endchapterseno;
    private String cntid;
    private String cntindex;
    /**
     * beginchapter and endchapter are kept separately from the seno pair and are never derived
     * from it.
     */
    private String beginchapter;
    private String startchapterseno;
    /**
     * fee_x and fee_2g are both text, and comparing them as Strings misorders values; for example,
     * "100" sorts before "20". Parse them before comparing.
     */
    private String fee_x;//价格
    private String batchsubflag;//订阅类型
    private String chargetype;//收费方式
    private String productindex;
    private String catid;
    private String endchapter;
    private String catalogindex;
    /**
     * This is the one list field; its accessors come first in the class but behave like the rest.
     */
    private List<Icon_fileEntity> icon_file;

    /**
     * Returns the same list that was set, or null if none was set.
     */
    public List<Icon_fileEntity> getIcon_file() {
        return icon_file;
    }

    /**
     * Keeps the passed list itself, so caller edits made after this call are visible here.
     */
    public void setIcon_file(List<Icon_fileEntity> icon_file) {
        this.icon_file = icon_file;
    }

    public void setProductpkgindex(String productpkgindex) {
        this.productpkgindex = productpkgindex;
    }

    public void setSubscribemode(String subscribemode) {
        this.subscribemode = subscribemode;
    }

    public void setCnttype(String cnttype) {
        this.cnttype = cnttype;
    }

    public void setFee_2g(String fee_2g) {
        this.fee_2g = fee_2g;
    }

    public void setFinishflag(String finishflag) {
        this.finishflag = finishflag;
    }

    public void setServicekey(String servicekey) {
        this.servicekey = servicekey;
    }

    public void setCntname(String cntname) {
        this.cntname = cntname;
    }

    public void setSubscribetime(String subscribetime) {
        this.subscribetime = subscribetime;
    }

    public void setProductpkgid(String productpkgid) {
        this.productpkgid = productpkgid;
    }

    public void setTemplate_id(String template_id) {
        this.template_id = template_id;
    }

    /**
     * Stores the text as given with no numeric check, so values such as "abc" or "" are accepted.
     */
    public void setChapterallindex(String chapterallindex) {
        this.chapterallindex = chapterallindex;
    }

    public void setEndchapterseno(String endchapterseno) {
        this.endchapterseno = endchapterseno;
    }

    public void setCntid(String cntid) {
        this.cntid = cntid;
    }

    public void setCntindex(String cntindex) {
        this.cntindex = cntindex;
    }

    public void setBeginchapter(String beginchapter) {
        this.beginchapter = beginchapter;
    }

    public void setStartchapterseno(String startchapterseno) {
        this.startchapterseno = startchapterseno;
    }

    public void setFee_x(String fee_x) {
        this.fee_x = fee_x;
    }

    public void setBatchsubflag(String batchsubflag) {
        this.batchsubflag = batchsubflag;
    }

    public void setChargetype(String chargetype) {
        this.chargetype = chargetype;
    }

    public void setProductindex(String productindex) {
        this.productindex = productindex;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public void setEndchapter(String endchapter) {
        this.endchapter = endchapter;
    }

    public void setCatalogindex(String catalogindex) {
        this.catalogindex = catalogindex;
    }

    public String getProductpkgindex() {
        return productpkgindex;
    }

    public String getSubscribemode() {
        return subscribemode;
    }

    public String getCnttype() {
        return cnttype;
    }

    public String getFee_2g() {
        return fee_2g;
    }

    public String getFinishflag() {
        return finishflag;
    }

    public String getServicekey() {
        return servicekey;
    }

    public String getCntname() {
        return cntname;
    }

    public String getSubscribetime() {
        return subscribetime;
    }

    public String getProductpkgid() {
        return productpkgid;
    }

    public String getTemplate_id() {
        return template_id;
    }

    /**
     * Returns the unparsed text, so a caller computing chapter counts must handle null and
     * non-numeric values.
     */
    public String getChapterallindex() {
        return chapterallindex;
    }

    public String getEndchapterseno() {
        return endchapterseno;
    }

    public String getCntid() {
        return cntid;
    }

    public String getCntindex() {
        return cntindex;
    }

    public String getBeginchapter() {
        return beginchapter;
    }

    public String getStartchapterseno() {
        return startchapterseno;
    }

    public String getFee_x() {
        return fee_x;
    }

    public String getBatchsubflag() {
        return batchsubflag;
    }

    public String getChargetype() {
        return chargetype;
    }

    public String getProductindex() {
        return productindex;
    }

    public String getCatid() {
        return catid;
    }

    public String getEndchapter() {
        return endchapter;
    }

    public String getCatalogindex() {
        return catalogindex;
    }
}
