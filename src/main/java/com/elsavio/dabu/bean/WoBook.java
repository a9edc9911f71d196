/*
 * Holds one book listing as twenty-seven text fields with plain setters and getters that store and
 * return values unchanged, so any field that was never set reads back as null. Most fields use
 * upper-case names, while the six image address fields use lower-case names, five of them with a
 * size number. Each setter and getter pair spells its field's case exactly. The class implements
 * Serializable and, unlike the response classes, has no base class.
 */
package com.elsavio.dabu.bean;

import java.io.Serializable;

public class WoBook implements Serializable {

        /**
         * The upper-case fields keep their case in the accessor names too, as in setSCOMMENT and
         * getSCOMMENT. Under the JavaBeans naming rule, a name whose first two letters are
         * capitals keeps its case, so that property is SCOMMENT, while getCntimage176url yields
         * cntimage176url.
         */
        private String SCOMMENT;
        private String PUBLISHFLAG;
        private String CATALOGINDEX;
        private String CNTTYPE;
        /**
         * The image address fields differ only by the number in their names (176, 240, 320, 480,
         * 600), plus cntimageurl with none; each is an independent string, and no getter falls
         * back to another size when one is null.
         */
        private String cntimage176url;
        /**
         * BOOKPRICE and FEE_2G are text, so a price must be parsed before any arithmetic, and a
         * value such as an empty or non-numeric string is kept as given.
         */
        private String BOOKPRICE;
        /**
         * ROWNO is a String too, so ordering books by it as text puts "10" before "9"; parse it to
         * sort numerically.
         */
        private String ROWNO;
        private String CREATETIME;
        /**
         * SERIALNEWESTCHAP and SERIALNEWESTCHAPTITLE are set separately, so nothing keeps the two
         * in step.
         */
        private String SERIALNEWESTCHAP;
        private String cntimage240url;
        /**
         * CATNAME and CATALOGNAME are distinct fields with their own accessors, and neither is
         * derived from the other.
         */
        private String CATNAME;
        private String VOLUMESENO;
        private String AUTHORNAME;
        private String CNTNAME;
        private String CATCNTTYPE;
        private String SERIALNEWESTCHAPTITLE;
        private String cntimage320url;
        private String BCOMMENT;
        private String CNTINDEX;
        private String FINISHFLAG;
        private String FEE_2G;
        private String CATALOGNAME;
        private String cntimage480url;
        private String SHORTDESC;
        private String CNTID;
        private String cntimageurl;
        private String cntimage600url;

        /**
         * Setters store the argument without trimming, null checks or format checks, and a second
         * call replaces the first value.
         */
        public void setSCOMMENT(String SCOMMENT) {
            this.SCOMMENT = SCOMMENT;
        }

        public void setPUBLISHFLAG(String PUBLISHFLAG) {
            this.PUBLISHFLAG = PUBLISHFLAG;
        }

        public void setCATALOGINDEX(String CATALOGINDEX) {
            this.CATALOGINDEX = CATALOGINDEX;
        }

        public void setCNTTYPE(String CNTTYPE) {
            this.CNTTYPE = CNTTYPE;
        }

        public void setCntimage176url(String cntimage176url) {
            this.cntimage176url = cntimage176url;
        }

        public void setBOOKPRICE(String BOOKPRICE) {
            this.BOOKPRICE = BOOKPRICE;
        }

        public void setROWNO(String ROWNO) {
            this.ROWNO = ROWNO;
        }

        public void setCREATETIME(String CREATETIME) {
            this.CREATETIME = CREATETIME;
        }

        public void setSERIALNEWESTCHAP(String SERIALNEWESTCHAP) {
            this.SERIALNEWESTCHAP = SERIALNEWESTCHAP;
        }

        public void setCntimage240url(String cntimage240url) {
            this.cntimage240url = cntimage240url;
        }

        public void setCATNAME(String CATNAME) {
            this.CATNAME = CATNAME;
        }

        public void setVOLUMESENO(String VOLUMESENO) {
            this.VOLUMESENO = VOLUMESENO;
        }

        public void setAUTHORNAME(String AUTHORNAME) {
            this.AUTHORNAME = AUTHORNAME;
        }

        public void setCNTNAME(String CNTNAME) {
            this.CNTNAME = CNTNAME;
        }

        public void setCATCNTTYPE(String CATCNTTYPE) {
            this.CATCNTTYPE = CATCNTTYPE;
        }

        public void setSERIALNEWESTCHAPTITLE(String SERIALNEWESTCHAPTITLE) {
            this.SERIALNEWESTCHAPTITLE = SERIALNEWESTCHAPTITLE;
        }

        public void setCntimage320url(String cntimage320url) {
            this.cntimage320url = cntimage320url;
        }

        public void setBCOMMENT(String BCOMMENT) {
            this.BCOMMENT = BCOMMENT;
        }

        public void setCNTINDEX(String CNTINDEX) {
            this.CNTINDEX = CNTINDEX;
        }

        public void setFINISHFLAG(String FINISHFLAG) {
            this.FINISHFLAG = FINISHFLAG;
        }

        public void setFEE_2G(String FEE_2G) {
            this.FEE_2G = FEE_2G;
        }

        public void setCATALOGNAME(String CATALOGNAME) {
            this.CATALOGNAME = CATALOGNAME;
        }

        public void setCntimage480url(String cntimage480url) {
            this.cntimage480url = cntimage480url;
        }

        public void setSHORTDESC(String SHORTDESC) {
            this.SHORTDESC = SHORTDESC;
        }

        public void setCNTID(String CNTID) {
            this.CNTID = CNTID;
        }

        public void setCntimageurl(String cntimageurl) {
            this.cntimageurl = cntimageurl;
        }

        public void setCntimage600url(String cntimage600url) {
            this.cntimage600url = cntimage600url;
        }

        /**
         * Getters hand back the stored String itself, or null for a field that was never set.
         */
        public String getSCOMMENT() {
            return SCOMMENT;
        }

        public String getPUBLISHFLAG() {
            return PUBLISHFLAG;
        }

        public String getCATALOGINDEX() {
            return CATALOGINDEX;
        }

        public String getCNTTYPE() {
            return CNTTYPE;
        }

        public String getCntimage176url() {
            return cntimage176url;
        }

        public String getBOOKPRICE() {
            return BOOKPRICE;
        }

        public String getROWNO() {
            return ROWNO;
        }

        public String getCREATETIME() {
            return CREATETIME;
        }

        public String getSERIALNEWESTCHAP() {
            return SERIALNEWESTCHAP;
        }

        public String getCntimage240url() {
            return cntimage240url;
        }

        public String getCATNAME() {
            return CATNAME;
        }

        public String getVOLUMESENO() {
            return VOLUMESENO;
        }

        public String getAUTHORNAME() {
            return AUTHORNAME;
        }

        public String getCNTNAME() {
            return CNTNAME;
        }

        public String getCATCNTTYPE() {
            return CATCNTTYPE;
        }

        public String getSERIALNEWESTCHAPTITLE() {
            return SERIALNEWESTCHAPTITLE;
        }

        public String getCntimage320url() {
            return cntimage320url;
        }

        public String getBCOMMENT() {
            return BCOMMENT;
        }

        public String getCNTINDEX() {
            return CNTINDEX;
        }

        public String getFINISHFLAG() {
            return FINISHFLAG;
        }

        public String getFEE_2G() {
            return FEE_2G;
        }

        public String getCATALOGNAME() {
            return CATALOGNAME;
        }

        public String getCntimage480url() {
            return cntimage480url;
        }

        public String getSHORTDESC() {
            return SHORTDESC;
        }

        public String getCNTID() {
            return CNTID;
        }

        public String getCntimageurl() {
            return cntimageurl;
        }

        public String getCntimage600url() {
            return cntimage600url;
        }

}
