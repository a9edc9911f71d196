/*
 * Serializable data holder for one comment: string fields with plain getters and setters, plus a
 * list of the same type under childrenCommentList, so comments can nest as a tree.
 */
package com.elsavio.dabu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 评论信息
 */
@SuppressWarnings("serial")
public class WoComment implements Serializable {
    /**
     * Counts are kept as String, so callers must parse them and handle null or non-numeric text
     * themselves.
     */
    private String badcount;
    private String goodcount;
    private String userIndex;
    private String avatar_m;
    private String servicekey;
    private String nickname;
    private String avatar_l;
    private String cntname;
    private String commentdesc;
    /**
     * Nested comments of the same type; the field stays null until set, and serializing a comment
     * writes the whole nested list, which must itself be a serializable List.
     */
    private List<WoComment> childrenCommentList;
    private String userid;
    private String cmtindex;
    private String avatar_s;
    private String isanonym;
    private String replacepicflag;
    private String cntid;
    private String createtime;
    /**
     * No serialVersionUID is declared and the serial warning is suppressed, so Java derives one
     * from the class shape; adding, removing or renaming a field makes earlier serialized
     * instances fail to read.
     */
    private String cntindex;

    /**
     * Setters store the reference as given, with no check or copy; a list passed in stays shared
     * with the caller.
     */
    public void setUserIndex(String userIndex) {
        this.userIndex = userIndex;
    }

    public void setAvatar_m(String avatar_m) {
        this.avatar_m = avatar_m;
    }

    public void setServicekey(String servicekey) {
        this.servicekey = servicekey;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar_l(String avatar_l) {
        this.avatar_l = avatar_l;
    }

    public void setCntname(String cntname) {
        this.cntname = cntname;
    }

    public void setCommentdesc(String commentdesc) {
        this.commentdesc = commentdesc;
    }

    public void setChildrenCommentList(List<WoComment> childrenCommentList) {
        this.childrenCommentList = childrenCommentList;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setCmtindex(String cmtindex) {
        this.cmtindex = cmtindex;
    }

    public void setAvatar_s(String avatar_s) {
        this.avatar_s = avatar_s;
    }

    public void setIsanonym(String isanonym) {
        this.isanonym = isanonym;
    }

    public void setReplacepicflag(String replacepicflag) {
        this.replacepicflag = replacepicflag;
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

    public void setBadcount(String badcount) {
        this.badcount = badcount;
    }

    public void setGoodcount(String goodcount) {
        this.goodcount = goodcount;
    }

    /**
     * Getters return the stored value, which is null for any field never set.
     */
    public String getUserIndex() {
        return userIndex;
    }

    public String getAvatar_m() {
        return avatar_m;
    }

    public String getServicekey() {
        return servicekey;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar_l() {
        return avatar_l;
    }

    public String getCntname() {
        return cntname;
    }

    public String getCommentdesc() {
        return commentdesc;
    }

    /**
     * Returns the live list, so changes through it alter this comment.
     */
    public List<WoComment> getChildrenCommentList() {
        return childrenCommentList;
    }

    public String getUserid() {
        return userid;
    }

    public String getCmtindex() {
        return cmtindex;
    }

    public String getAvatar_s() {
        return avatar_s;
    }

    public String getIsanonym() {
        return isanonym;
    }

    public String getReplacepicflag() {
        return replacepicflag;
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

    public String getBadcount() {
        return badcount;
    }

    public String getGoodcount() {
        return goodcount;
    }
}
