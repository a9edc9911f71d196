/*
 * Holds one ImageInfoEntity, which is stored and returned by reference and is null until set.
 * ImageInfoEntity is a static nested bean, so it can be built on its own, without a FlashEntity,
 * and attached later with setImageInfo.
 */
package com.elsavio.dabu.bean;

import java.io.Serializable;

/**
 * 首页启动页广告实体类
 */
public class FlashEntity implements Serializable {

    private ImageInfoEntity imageInfo;

    public void setImageInfo(ImageInfoEntity imageInfo) {
        this.imageInfo = imageInfo;
    }

    public ImageInfoEntity getImageInfo() {
        return imageInfo;
    }

    /**
     * sort is the only int here and reads 0 until set. The date fields are plain Strings, so
     * ordering records by them requires parsing first.
     */
    public static class ImageInfoEntity implements Serializable {
        private int sort;
        private String operateType;
        private String imageFile;
        private String createDate;
        private String updateDate;
        private String objuid;

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setOperateType(String operateType) {
            this.operateType = operateType;
        }

        public void setImageFile(String imageFile) {
            this.imageFile = imageFile;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public void setObjuid(String objuid) {
            this.objuid = objuid;
        }

        /**
         * Returns 0 for an unset value, which cannot be told apart from an explicit 0.
         */
        public int getSort() {
            return sort;
        }

        public String getOperateType() {
            return operateType;
        }

        public String getImageFile() {
            return imageFile;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public String getObjuid() {
            return objuid;
        }
    }
}
