/*
 * Plain data holder for one comment on a circle post, with the author's display details, two time
 * strings, a favor flag and a list of child comments. It has no logic: each getter returns its
 * field as stored and each setter keeps the argument it is given, with no checks and no copying.
 */
package com.brarerix.common.user_info.dynamic.bean;

import java.util.List;

public class TblCircleCommentVO {

    /**
     * 评论表ID
     */
    private long id ;
    /**
     * 评论内容
     */
    private String tblCircleCommentContent ;
    /**
     * 动态ID
     */
    private long tblCircleId ;
    /**
     * 点赞数
     */
    private int favorCount ;

    /**
     * Id of the comment's author, kept as a primitive long, so an unset value reads as 0 rather
     * than null.
     */
    private long createBy ;

    private String userName ;
    /**
     * 用户Logo地址
     */
    private String userHeadUrl ;

    /**
     * Both time strings are stored as given and never parsed here, so their format depends
     * entirely on whoever fills this object.
     */
    private String shortDateTime ;

    private String createTime;

    /**
     * Plain int with no range check; it stays 0 until setFavorType is called.
     */
    private int favorType ;

    /**
     * 以下是子评论
     */
    private List<TblCircleCommentSonVos> tblCircleCommentSonVOS;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTblCircleCommentContent() {
        return tblCircleCommentContent;
    }

    public void setTblCircleCommentContent(String tblCircleCommentContent) {
        this.tblCircleCommentContent = tblCircleCommentContent;
    }

    public long getTblCircleId() {
        return tblCircleId;
    }

    public void setTblCircleId(long tblCircleId) {
        this.tblCircleId = tblCircleId;
    }

    public int getFavorCount() {
        return favorCount;
    }

    public void setFavorCount(int favorCount) {
        this.favorCount = favorCount;
    }

    public long getCreateBy() {
        return createBy;
    }

    public void setCreateBy(long createBy) {
        this.createBy = createBy;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    public String getShortDateTime() {
        return shortDateTime;
    }

    public void setShortDateTime(String shortDateTime) {
        this.shortDateTime = shortDateTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getFavorType() {
        return favorType;
    }

    public void setFavorType(int favorType) {
        this.favorType = favorType;
    }

    /**
     * Returns the stored list reference itself, which is null until the setter is called, so
     * callers should check for null before iterating.
     */
    public List<TblCircleCommentSonVos> getTblCircleCommentSonVOS() {
        return tblCircleCommentSonVOS;
    }

    public void setTblCircleCommentSonVOS(List<TblCircleCommentSonVos> tblCircleCommentSonVOS) {
        this.tblCircleCommentSonVOS = tblCircleCommentSonVOS;
    }
}
