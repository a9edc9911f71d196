/*
 * Holds a reply whose message is a list of Special entries, on top of the fields inherited from
 * WoBaseResponse. Special mixes thirteen text fields with two int fields and a long key, all
 * stored and returned unchanged through plain accessors. The primitive fields default to zero when
 * not set, while the text fields default to null.
 */
package com.elsavio.dabu.bean;

import java.io.Serializable;
import java.util.List;

public class SpecialResponse  extends WoBaseResponse{

    /**
     * Null until set; the getter returns this same list, so edits made through it change the
     * response.
     */
    private List<Special> message;



    public List<Special> getMessage() {
        return message;
    }

    public void setMessage(List<Special> message) {
        this.message = message;
    }

    /**
     * Special is a non-static inner class, so each instance is created through an enclosing
     * SpecialResponse and keeps a reference to it.
     */
    public class Special implements Serializable{

        /**
         * starttime, endtime and createtime are text, so any ordering or range check needs parsing
         * first, and nothing here checks that starttime comes before endtime.
         */
        private String endtime;
        private String activename;
        private String starttime;
        private String specialtype;
        private String activetype;
        private String sharedesc;
        /**
         * status and displayflag are ints, so they read 0 when never set, which cannot be told
         * apart from an explicit 0.
         */
        private int status;
        private String activeImgUrl;
        private int displayflag;
        private String imagename;
        private String activeurl;
        private String createtime;
        /**
         * This is a long rather than a String, so an unset key reads 0.
         */
        private long prikeyid;
        private String clienttype;
        private String activedesc;
        private String activecontent;

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public void setActivename(String activename) {
            this.activename = activename;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public void setSpecialtype(String specialtype) {
            this.specialtype = specialtype;
        }

        public void setActivetype(String activetype) {
            this.activetype = activetype;
        }

        public void setSharedesc(String sharedesc) {
            this.sharedesc = sharedesc;
        }

        /**
         * Accepts any int, and no set of allowed values is enforced.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public void setActiveImgUrl(String activeImgUrl) {
            this.activeImgUrl = activeImgUrl;
        }

        public void setDisplayflag(int displayflag) {
            this.displayflag = displayflag;
        }

        public void setImagename(String imagename) {
            this.imagename = imagename;
        }

        public void setActiveurl(String activeurl) {
            this.activeurl = activeurl;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        /**
         * Takes a primitive long, so a missing key cannot be stored as null.
         */
        public void setPrikeyid(long prikeyid) {
            this.prikeyid = prikeyid;
        }

        public void setClienttype(String clienttype) {
            this.clienttype = clienttype;
        }

        public void setActivedesc(String activedesc) {
            this.activedesc = activedesc;
        }

        public void setActivecontent(String activecontent) {
            this.activecontent = activecontent;
        }

        public String getEndtime() {
            return endtime;
        }

        public String getActivename() {
            return activename;
        }

        public String getStarttime() {
            return starttime;
        }

        public String getSpecialtype() {
            return specialtype;
        }

        public String getActivetype() {
            return activetype;
        }

        public String getSharedesc() {
            return sharedesc;
        }

        public int getStatus() {
            return status;
        }

        public String getActiveImgUrl() {
            return activeImgUrl;
        }

        public int getDisplayflag() {
            return displayflag;
        }

        public String getImagename() {
            return imagename;
        }

        public String getActiveurl() {
            return activeurl;
        }

        public String getCreatetime() {
            return createtime;
        }

        public long getPrikeyid() {
            return prikeyid;
        }

        public String getClienttype() {
            return clienttype;
        }

        public String getActivedesc() {
            return activedesc;
        }

        public String getActivecontent() {
            return activecontent;
        }
    }
}
