/*
 * Holds a list of banner entries, each with an int sort value and three text fields; unlike the
 * response classes here, it has no base class and is not Serializable.
 */
package com.elsavio.dabu.bean;

import java.util.List;

public class TjBanner {

    /**
     * Stored and returned by reference and null until set; entries keep the setter's order, since
     * nothing here sorts them by sort.
     */
    private List<BannerInfoEntity> bannerInfo;

    public void setBannerInfo(List<BannerInfoEntity> bannerInfo) {
        this.bannerInfo = bannerInfo;
    }

    public List<BannerInfoEntity> getBannerInfo() {
        return bannerInfo;
    }

    /**
     * Non-static inner class, so each entry is created through an enclosing TjBanner.
     */
    public class BannerInfoEntity {
        private int sort;
        private String bannerUrl;
        private String bannerImageRecome;
        private String objuid;

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
        }

        public void setBannerImageRecome(String bannerImageRecome) {
            this.bannerImageRecome = bannerImageRecome;
        }

        public void setObjuid(String objuid) {
            this.objuid = objuid;
        }

        public int getSort() {
            return sort;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }

        public String getBannerImageRecome() {
            return bannerImageRecome;
        }

        public String getObjuid() {
            return objuid;
        }
    }
}
