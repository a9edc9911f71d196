/*
 * Holds one catalog entry as plain mutable state: String fields plus a list of WoBook items, each
 * reached through a matching setter and getter. Values go in through setters and come back out
 * through getters unchanged, so nothing is ever trimmed, parsed or defaulted, and an unset field
 * reads back as null. Instances are Serializable, and CatGroup carries a list of them as its
 * message.
 */
package com.elsavio.dabu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a field changes that value, and previously serialized copies then fail to
 * read back.
 */
public class CatEntity implements Serializable {

    /**
     * Counts and page numbers such as total, currentpage and pageindex are kept as Strings, so a
     * caller must parse them before doing arithmetic. Compared as text, "10" sorts before "9".
     */
    private String total;
    private String recopageindex;//推荐页数
    private String catdescription;
    private String catindex;
    /**
     * clientsmallogo, clientmidlogo and clientbiglogo are separate fields with no fallback between
     * them, so a caller that wants a substitute image must check each one for null itself.
     */
    private String clientsmallogo;
    /**
     * logo_s_url, logo_m_url and logo_l_url are likewise independent: setting one never fills the
     * others.
     */
    private String logo_s_url;
    /**
     * This is the only non-String field, and it holds the WoBook list exactly as it was passed in.
     */
    private List<WoBook> catalogcontentlist;
    private String direction;//推荐方向
    private String bannertype;
    private String clientbiglogo;// 合作单位大logo
    private String clientmidlogo;// 合作单位中logo
    private String catapageindex;
    private String currentpage;
    private String catname;//专区名称
    private String createtime;
    private String logo_l_url;
    private String partnername;// 合作单位名称
    private String discountindex;
    private String listnumbernew;
    private String pageindex;
    private String logo_m_url;
    private String layoutstyle;//推荐样式

    /**
     * Like every setter in this class, it assigns without validation, so null and empty strings
     * are stored as given.
     */
    public void setTotal(String total) {
        this.total = total;
    }

    public void setRecopageindex(String recopageindex) {
        this.recopageindex = recopageindex;
    }

    public void setCatdescription(String catdescription) {
        this.catdescription = catdescription;
    }

    public void setCatindex(String catindex) {
        this.catindex = catindex;
    }

    public void setClientsmallogo(String clientsmallogo) {
        this.clientsmallogo = clientsmallogo;
    }

    public void setLogo_s_url(String logo_s_url) {
        this.logo_s_url = logo_s_url;
    }

    /**
     * Stores the caller's list reference itself, not a copy, so later changes to that list show
     * through getCatalogcontentlist. Null is accepted.
     */
    public void setCatalogcontentlist(List<WoBook> catalogcontentlist) {
        this.catalogcontentlist = catalogcontentlist;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setBannertype(String bannertype) {
        this.bannertype = bannertype;
    }

    public void setClientbiglogo(String clientbiglogo) {
        this.clientbiglogo = clientbiglogo;
    }

    public void setClientmidlogo(String clientmidlogo) {
        this.clientmidlogo = clientmidlogo;
    }

    public void setCatapageindex(String catapageindex) {
        this.catapageindex = catapageindex;
    }

    public void setCurrentpage(String currentpage) {
        this.currentpage = currentpage;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setLogo_l_url(String logo_l_url) {
        this.logo_l_url = logo_l_url;
    }

    public void setPartnername(String partnername) {
        this.partnername = partnername;
    }

    public void setDiscountindex(String discountindex) {
        this.discountindex = discountindex;
    }

    public void setListnumbernew(String listnumbernew) {
        this.listnumbernew = listnumbernew;
    }

    public void setPageindex(String pageindex) {
        this.pageindex = pageindex;
    }

    public void setLogo_m_url(String logo_m_url) {
        this.logo_m_url = logo_m_url;
    }

    public void setLayoutstyle(String layoutstyle) {
        this.layoutstyle = layoutstyle;
    }

    /**
     * Like every getter in this class, it returns the field unchanged, or null if it was never
     * set.
     */
    public String getTotal() {
        return total;
    }

    public String getRecopageindex() {
        return recopageindex;
    }

    public String getCatdescription() {
        return catdescription;
    }

    public String getCatindex() {
        return catindex;
    }

    public String getClientsmallogo() {
        return clientsmallogo;
    }

    public String getLogo_s_url() {
        return logo_s_url;
    }

    /**
     * Returns the stored list directly, so the result is null until set, and edits made by the
     * caller change this entity's content.
     */
    public List<WoBook> getCatalogcontentlist() {
        return catalogcontentlist;
    }

    public String getDirection() {
        return direction;
    }

    public String getBannertype() {
        return bannertype;
    }

    public String getClientbiglogo() {
        return clientbiglogo;
    }

    public String getClientmidlogo() {
        return clientmidlogo;
    }

    public String getCatapageindex() {
        return catapageindex;
    }

    public String getCurrentpage() {
        return currentpage;
    }

    public String getCatname() {
        return catname;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getLogo_l_url() {
        return logo_l_url;
    }

    public String getPartnername() {
        return partnername;
    }

    public String getDiscountindex() {
        return discountindex;
    }

    public String getListnumbernew() {
        return listnumbernew;
    }

    public String getPageindex() {
        return pageindex;
    }

    public String getLogo_m_url() {
        return logo_m_url;
    }

    public String getLayoutstyle() {
        return layoutstyle;
    }
}
