/*
 * Carries one comment record as private fields with plain getters and setters; no method
 * validates, copies or derives a value, so each getter returns exactly what its setter last
 * stored. Unset numeric fields read as zero and unset text or list fields as null.
 */
package com.brarerix.esp.circle.mymoment.bean;

import java.util.List;

public class TblCircleCommentVO {
    private long id;
    private String tblCircleCommentContent;
    /**
     * Stored as a primitive long, so an absent value reads as 0 rather than null.
     */
    private long tblCircleId;
    private int favorCount;
    private long createBy;
    private String userName;
    private String userHeadUrl;
    /**
     * Kept apart from createTime; both are free-form strings with no parsing here.
     */
    private String shortDateTime;
    private String createTime;
    /**
     * An int flag with no range check; any value the setter receives is kept.
     */
    private int favorType;
    /**
     * Holds nested TblCircleCommentSonVos entries; the setter stores the given list reference
     * itself, so later changes to that list show through the getter.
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

    public List<TblCircleCommentSonVos> getTblCircleCommentSonVOS() {
        return tblCircleCommentSonVOS;
    }

    public void setTblCircleCommentSonVOS(List<TblCircleCommentSonVos> tblCircleCommentSonVOS) {
        this.tblCircleCommentSonVOS = tblCircleCommentSonVOS;
    }
}
