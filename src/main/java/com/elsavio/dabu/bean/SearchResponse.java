/*
 * Holds a search reply: the fields inherited from WoBaseResponse plus a list of SearchResult
 * entries as the message. Each SearchResult is a plain holder of fifty fields whose setters and
 * getters copy values in and out without checks. All of those fields are text except one double
 * sort value. An unset text field reads back as null, and the unset double reads back as 0.0.
 */
package com.elsavio.dabu.bean;

import java.util.List;

public class SearchResponse  extends WoBaseResponse{

    /**
     * Null until set, and an empty list is kept as empty; entries stay in the order the setter
     * received them, since nothing here sorts by the sort value fields.
     */
    private List<SearchResult> message;



    /**
     * Returns the same list object held in the field, not a copy, so callers that add or remove
     * entries change this response.
     */
    public List<SearchResult> getMessage() {
        return message;
    }

    /**
     * Keeps the given list reference as is, and passing null clears the message.
     */
    public void setMessage(List<SearchResult> message) {
        this.message = message;
    }

    /**
     * Being a non-static inner class, a SearchResult can only be created through an enclosing
     * SearchResponse instance, and it keeps a reference to it, so code that builds entries on its
     * own must supply one.
     */
    public class SearchResult {

        /**
         * Every field except defaultSortValue is a String and defaults to null, so a missing value
         * reads back as null rather than as zero or an empty string.
         */
        private String cnttype;
        private String fee_2g;
        private String fee_3g;
        /**
         * This is the one numeric field, and when unset it reads 0.0, which cannot be told apart
         * from a real zero.
         */
        private double defaultSortValue;
        private String cntname;
        private String marketingflag;
        private String strauthorindex;
        private String ptcontentid;
        private String cntindex;
        private String cntrarflag;
        private String authorname;
        private String mark;
        private String scomment;
        private String ctsource;
        private String brandflag;
        private String cntid;
        private String audittime;
        private String  shieldstatus;
        private String favcount;
        private String  keywords;
        private String  serialnewestchaptitle;
        private String  status;
        /**
         * buycount and callcount each come with a matching SortValue field, and both halves are
         * Strings stored independently, so nothing keeps a count and its sort value consistent.
         */
        private String  buycount;
        private String  buycountSortValue;
        private String  catalogname;
        /**
         * The mark_ fields are separate strings from mark, and none of them is computed from
         * another.
         */
        private String  mark_average;
        private String  callcount;
        private String  callcountSortValue;
        private String  mark_marktotal;
        private String  division;
        private String  upcount;
        /**
         * Flag fields such as finishflag, publishflag, brandflag, marketingflag and cntrarflag are
         * stored as text, so comparisons must use the exact string the source sent.
         */
        private String  finishflag;
        private String  createtime;
        private String  mark_setmark;
        private String  publishflag;
        private String  onlyfree;
        private String  serialnewestchap;
        private String  bcomment;
        private String  sortindex;
        private String  chapternum;
        private String  catalogindex;
        private String  mark_setflag;
        private String  shortdesc;
        private String  wordcount;
        private String  starlevel;
        private String  volumeseno;
        private String  comcount;
        private String  divisiontype;
        private String  initialletter;
        private String  mark_personnum;

        /**
         * Setters assign the argument as given, with no trimming, null check or format check, and
         * a later call overwrites the earlier value.
         */
        public void setCnttype(String cnttype) {
            this.cnttype = cnttype;
        }

        public void setCntname(String cntname) {
            this.cntname = cntname;
        }

        public void setBrandflag(String brandflag) {
            this.brandflag = brandflag;
        }

        public void setCtsource(String ctsource) {
            this.ctsource = ctsource;
        }

        public void setCntindex(String cntindex) {
            this.cntindex = cntindex;
        }

        public void setMark_marktotal(String mark_marktotal) {
            this.mark_marktotal = mark_marktotal;
        }

        public void setStrauthorindex(String strauthorindex) {
            this.strauthorindex = strauthorindex;
        }

        public void setMark_average(String mark_average) {
            this.mark_average = mark_average;
        }

        public void setFavcount(String favcount) {
            this.favcount = favcount;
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

        public void setCatalogname(String catalogname) {
            this.catalogname = catalogname;
        }

        public void setPtcontentid(String ptcontentid) {
            this.ptcontentid = ptcontentid;
        }

        public void setAuthorname(String authorname) {
            this.authorname = authorname;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        /**
         * Stores the text unchanged and, unlike defaultSortValue, it is not converted to a number,
         * so sorting on it as text orders "10" before "9".
         */
        public void setCallcountSortValue(String callcountSortValue) {
            this.callcountSortValue = callcountSortValue;
        }

        public void setOnlyfree(String onlyfree) {
            this.onlyfree = onlyfree;
        }

        public void setAudittime(String audittime) {
            this.audittime = audittime;
        }

        public void setShieldstatus(String shieldstatus) {
            this.shieldstatus = shieldstatus;
        }

        public void setDivisiontype(String divisiontype) {
            this.divisiontype = divisiontype;
        }

        public void setVolumeseno(String volumeseno) {
            this.volumeseno = volumeseno;
        }

        /**
         * fee_3g and fee_2g are separate strings, and neither setter touches the other field.
         */
        public void setFee_3g(String fee_3g) {
            this.fee_3g = fee_3g;
        }

        public void setFinishflag(String finishflag) {
            this.finishflag = finishflag;
        }

        public void setBuycountSortValue(String buycountSortValue) {
            this.buycountSortValue = buycountSortValue;
        }

        public void setMark_setflag(String mark_setflag) {
            this.mark_setflag = mark_setflag;
        }

        public void setWordcount(String wordcount) {
            this.wordcount = wordcount;
        }

        public void setBcomment(String bcomment) {
            this.bcomment = bcomment;
        }

        public void setCallcount(String callcount) {
            this.callcount = callcount;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setCntid(String cntid) {
            this.cntid = cntid;
        }

        public void setDivision(String division) {
            this.division = division;
        }

        public void setSortindex(String sortindex) {
            this.sortindex = sortindex;
        }

        public void setInitialletter(String initialletter) {
            this.initialletter = initialletter;
        }

        public void setMark_personnum(String mark_personnum) {
            this.mark_personnum = mark_personnum;
        }
        public void setScomment(String scomment) {
            this.scomment = scomment;
        }
        public void setFee_2g(String fee_2g) {
            this.fee_2g = fee_2g;
        }
        public void setComcount(String comcount) {
            this.comcount = comcount;
        }

        public void setPublishflag(String publishflag) {
            this.publishflag = publishflag;
        }
        public void setSerialnewestchap(String serialnewestchap) {
            this.serialnewestchap = serialnewestchap;
        }
        public void setShortdesc(String shortdesc) {
            this.shortdesc = shortdesc;
        }

        public void setStarlevel(String starlevel) {
            this.starlevel = starlevel;
        }

        public void setMarketingflag(String marketingflag) {
            this.marketingflag = marketingflag;
        }
        public void setMark_setmark(String mark_setmark) {
            this.mark_setmark = mark_setmark;
        }
        public void setChapternum(String chapternum) {
            this.chapternum = chapternum;
        }

        public void setUpcount(String upcount) {
            this.upcount = upcount;
        }
        /**
         * Takes a primitive double, so a null can never be stored here; a caller holding a missing
         * value must choose a number, and 0.0 is what an untouched instance reports.
         */
        public void setDefaultSortValue(double defaultSortValue) {
            this.defaultSortValue = defaultSortValue;
        }

        public void setCntrarflag(String cntrarflag) {
            this.cntrarflag = cntrarflag;
        }

        public void setCatalogindex(String catalogindex) {
            this.catalogindex = catalogindex;
        }

        /**
         * Getters return the stored reference directly, or null for a text field that was never
         * set.
         */
        public String getCnttype() {
            return cnttype;
        }

        public String getCntname() {
            return cntname;
        }

        public String getBrandflag() {
            return brandflag;
        }

        public String getCtsource() {
            return ctsource;
        }

        public String getCntindex() {
            return cntindex;
        }

        public String getMark_marktotal() {
            return mark_marktotal;
        }

        public String getStrauthorindex() {
            return strauthorindex;
        }

        public String getMark_average() {
            return mark_average;
        }

        public String getFavcount() {
            return favcount;
        }

        public String getKeywords() {
            return keywords;
        }

        public String getSerialnewestchaptitle() {
            return serialnewestchaptitle;
        }

        /**
         * Here status is text, while SpecialResponse.Special keeps its status as an int, so the
         * two cannot be compared without conversion.
         */
        public String getStatus() {
            return status;
        }

        public String getBuycount() {
            return buycount;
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

        public String getMark() {
            return mark;
        }

        public String getCallcountSortValue() {
            return callcountSortValue;
        }

        public String getOnlyfree() {
            return onlyfree;
        }

        public String getAudittime() {
            return audittime;
        }

        public String getShieldstatus() {
            return shieldstatus;
        }

        public String getDivisiontype() {
            return divisiontype;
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

        public String getBuycountSortValue() {
            return buycountSortValue;
        }

        public String getMark_setflag() {
            return mark_setflag;
        }

        public String getWordcount() {
            return wordcount;
        }

        public String getBcomment() {
            return bcomment;
        }

        public String getCallcount() {
            return callcount;
        }

        public String getCreatetime() {
            return createtime;
        }

        /**
         * cntid and ptcontentid are separate fields, and neither getter falls back to the other
         * when one is null.
         */
        public String getCntid() {
            return cntid;
        }

        public String getDivision() {
            return division;
        }

        public String getSortindex() {
            return sortindex;
        }

        public String getInitialletter() {
            return initialletter;
        }

        public String getMark_personnum() {
            return mark_personnum;
        }

        public String getScomment() {
            return scomment;
        }

        public String getFee_2g() {
            return fee_2g;
        }

        public String getComcount() {
            return comcount;
        }

        public String getPublishflag() {
            return publishflag;
        }

        public String getSerialnewestchap() {
            return serialnewestchap;
        }

        public String getShortdesc() {
            return shortdesc;
        }

        public String getStarlevel() {
            return starlevel;
        }

        public String getMarketingflag() {
            return marketingflag;
        }

        public String getMark_setmark() {
            return mark_setmark;
        }

        public String getChapternum() {
            return chapternum;
        }

        public String getUpcount() {
            return upcount;
        }

        /**
         * Returns 0.0 for an instance whose setter was never called, since the field is a
         * primitive.
         */
        public double getDefaultSortValue() {
            return defaultSortValue;
        }

        public String getCntrarflag() {
            return cntrarflag;
        }

        public String getCatalogindex() {
            return catalogindex;
        }
    }
}
