/*
 * Carries one moment or dynamic record as private fields with plain getters and setters, used by
 * MyMomentAdapter to fill each row. Two constants give the circleType values the adapter branches
 * on, and getItemType exposes dynamicType to BaseQuickAdapter's multi-type support, mapping null
 * to 0. Primitive fields read as zero when unset and reference fields as null; updateBy and
 * dynamicType are boxed, so they can be null where a primitive could not. strategyName and
 * contactPhone have getters but no setters.
 */
package com.brarerix.esp.circle.mymoment.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brarerix.base.model.ImageResultModel;

import java.util.List;

/**
 * MultiItemEntity lets a multi-type BaseQuickAdapter pick a layout per item from getItemType.
 */
public class TblCircleVOS implements MultiItemEntity {

    private String latX;
    private String latY;
    private String regionName;
    private long id;
    /**
     * MyMomentAdapter passes this to showHeadStatus: 0 hides the visibility header for the owner,
     * and other values select a range label when they are a valid index.
     */
    private int isOpen;
    private String circleContent;
    private int favorCount;
    /**
     * Typed as Object, so a caller must check the runtime type before using the value.
     */
    private Object canReply;
    private String createTime;
    /**
     * Compared with the current user's id to decide whether the delete button shows.
     */
    private long createBy;
    private long teamId;
    private String updateTime;
    /**
     * Boxed Long, so unlike the primitive ids it can hold null, and callers unboxing it must allow
     * for that.
     */
    private Long updateBy;
    /**
     * Displayed with every hyphen turned into a slash; null shows empty text.
     */
    private String shortDateTime;

    /**
     * 0 renders the like button gray; any other value renders it highlighted.
     */
    private int favorType;

    private int commentNumber;

    private String userName;

    private String userHeadUrl;

    private String employeeJob;

    private String teamName;

    private int relationType;

    private int atUserRelationType;

    private List<TblCircleFavorUserVOS> tblCircleFavorUserVOS;

    /**
     * Null or empty means no media; otherwise the first entry's original file name decides whether
     * the row shows a video or a picture grid.
     */
    private List<ImageResultModel> fileInfos;

    private List<TblCircleCommentVO> tblCircleCommentVO;

    //关注数
    private int attentionNumber;
    //公司id
    private long firmId;
    //公司名称
    private String firmName;
    //icon
    private String logo;
    //是否关注
    private int isAttention;
    //跳转
    private String link;
    /**
     * Stored as a primitive long, so an unset id reads as 0.
     */
    private long companyInformationId;
    //0：工作圈，2：动态
    private int circleType;
    private String title;
    private String photo;
    private String strategyName;
    private String contactPhone;
    /**
     * Boxed Integer, so it may be null; getItemType reports null as 0, the same as CIRCLE.
     */
    private Integer dynamicType;// 0：工作圈，2：动态
    public final static int CIRCLE = 0;
    /**
     * Only this value makes the adapter show the company card; CIRCLE and any other circleType
     * hide it.
     */
    public final static int DYNAMIC = 2;

    public long getCompanyInformationId() {
        return companyInformationId;
    }

    public void setCompanyInformationId(long companyInformationId) {
        this.companyInformationId = companyInformationId;
    }

    public long getFirmId() {
        return firmId;
    }

    public void setFirmId(long firmId) {
        this.firmId = firmId;
    }

    public String getFirmName() {
        return firmName;
    }

    public void setFirmName(String firmName) {
        this.firmName = firmName;
    }

    public int getAttentionNumber() {
        return attentionNumber;
    }

    public void setAttentionNumber(int attentionNumber) {
        this.attentionNumber = attentionNumber;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    /**
     * For DYNAMIC items the adapter calls contains on this value to choose the strategy,
     * special-topic, forum or source label, so it needs to be set for them.
     */
    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLatX() {
        return latX;
    }

    public void setLatX(String latX) {
        this.latX = latX;
    }

    public String getLatY() {
        return latY;
    }

    public void setLatY(String latY) {
        this.latY = latY;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public String getCircleContent() {
        return circleContent;
    }

    public void setCircleContent(String circleContent) {
        this.circleContent = circleContent;
    }

    public int getFavorCount() {
        return favorCount;
    }

    public void setFavorCount(int favorCount) {
        this.favorCount = favorCount;
    }

    public Object getCanReply() {
        return canReply;
    }

    public void setCanReply(Object canReply) {
        this.canReply = canReply;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getShortDateTime() {
        return shortDateTime;
    }

    public void setShortDateTime(String shortDateTime) {
        this.shortDateTime = shortDateTime;
    }

    public long getCreateBy() {
        return createBy;
    }

    public void setCreateBy(long createBy) {
        this.createBy = createBy;
    }

    public long getTeamId() {
        return teamId;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public Long getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(Long updateBy) {
        this.updateBy = updateBy;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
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

    public String getEmployeeJob() {
        return employeeJob;
    }

    public void setEmployeeJob(String employeeJob) {
        this.employeeJob = employeeJob;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public int getFavorType() {
        return favorType;
    }

    public void setFavorType(int favorType) {
        this.favorType = favorType;
    }

    public int getRelationType() {
        return relationType;
    }

    public void setRelationType(int relationType) {
        this.relationType = relationType;
    }

    public int getAtUserRelationType() {
        return atUserRelationType;
    }

    public void setAtUserRelationType(int atUserRelationType) {
        this.atUserRelationType = atUserRelationType;
    }

    public List<TblCircleFavorUserVOS> getTblCircleFavorUserVOS() {
        return tblCircleFavorUserVOS;
    }

    public void setTblCircleFavorUserVOS(List<TblCircleFavorUserVOS> tblCircleFavorUserVOS) {
        this.tblCircleFavorUserVOS = tblCircleFavorUserVOS;
    }

    public List<ImageResultModel> getFileInfos() {
        return fileInfos;
    }

    public void setFileInfos(List<ImageResultModel> fileInfos) {
        this.fileInfos = fileInfos;
    }

    public List<TblCircleCommentVO> getTblCircleCommentVO() {
        return tblCircleCommentVO;
    }

    public void setTblCircleCommentVO(List<TblCircleCommentVO> tblCircleCommentVO) {
        this.tblCircleCommentVO = tblCircleCommentVO;
    }

    /**
     * Read by the adapter for the DYNAMIC check; it is independent of dynamicType, so the two can
     * disagree.
     */
    public int getCircleType() {
        return circleType;
    }

    public void setCircleType(int circleType) {
        this.circleType = circleType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public Integer getDynamicType() {
        return dynamicType;
    }

    public void setDynamicType(Integer dynamicType) {
        this.dynamicType = dynamicType;
    }

    /**
     * Returns dynamicType unboxed, or 0 when it is null; for example 2 gives 2 and null gives 0.
     * convert in MyMomentAdapter branches on circleType instead.
     */
    @Override
    public int getItemType() {
        return dynamicType==null?0:dynamicType;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    /**
     * No setter is declared; the adapter shows empty text when this is null or empty.
     */
    public String getStrategyName() {
        return strategyName;
    }
}
