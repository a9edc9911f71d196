/*
 * Carries a WoBaseResponse whose message is a list of Classification records, each holding int
 * counters and ordering values plus a String name. The list is stored and returned by reference.
 * Because Classification is a non-static inner class, it can only be constructed through an
 * existing ClassificationResponse instance.
 */
package com.elsavio.dabu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 分类
 */
public class ClassificationResponse extends WoBaseResponse {

    private List<Classification> message;

    public void setMessage(List<Classification> message) {
        this.message = message;
    }

    public List<Classification> getMessage() {
        return message;
    }

    /**
     * As an inner class, each instance keeps a hidden reference to the ClassificationResponse that
     * created it.
     */
    public class Classification implements Serializable {
        /**
         * The int fields default to 0, so an unset count, seqno or ishighlight reads as 0 rather
         * than null.
         */
        private int catalogcnts;// 数量

        private int seqno;// 排列顺序
        private int pagetypeindex;
        private int ishighlight;// 是否高亮
        private String catalogname;// 频道名称

        public void setCatalogcnts(int catalogcnts) {
            this.catalogcnts = catalogcnts;
        }

        public void setSeqno(int seqno) {
            this.seqno = seqno;
        }

        public void setPagetypeindex(int pagetypeindex) {
            this.pagetypeindex = pagetypeindex;
        }

        public void setIshighlight(int ishighlight) {
            this.ishighlight = ishighlight;
        }

        public void setCatalogname(String catalogname) {
            this.catalogname = catalogname;
        }

        public void setCatalogindex(int catalogindex) {
            this.catalogindex = catalogindex;
        }

        public int getCatalogcnts() {
            return catalogcnts;
        }

        public int getSeqno() {
            return seqno;
        }

        public int getPagetypeindex() {
            return pagetypeindex;
        }

        public int getIshighlight() {
            return ishighlight;
        }

        public String getCatalogname() {
            return catalogname;
        }

        public int getCatalogindex() {
            return catalogindex;
        }

        /**
         * It is declared after the accessors, which Java allows; like the other int fields, it
         * reads 0 until set.
         */
        private int catalogindex;// 单个频道的编码

    }
}
