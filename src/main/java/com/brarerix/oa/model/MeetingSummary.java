/*
 * Serializable model of one set of meeting minutes: it links to a meeting and a company, carries
 * picture and attachment lists, receivers both as ids and as info objects, minute entries, and
 * creator and time fields. Every field except summaryTitle has a getter and a setter; summaryTitle
 * can only be read.
 */
package com.brarerix.oa.model;

import com.brarerix.base.model.ImageResultModel;

import java.io.Serializable;
import java.util.List;

/**
 * Ids and informType are boxed, so an unset value reads back as null, and assigning such a getter
 * result straight to a long or int throws NullPointerException.
 */
public class MeetingSummary implements Serializable {

    /**
     * 关联会议id
     */
    private Long mettingDataId;
    /**
     * 通知类型
     */
    private Integer informType;


    /**
     * 公司id
     */
    private Long companyId;
    /**
     *会议纪要id
     */
    private Long id;
    /**
     * 附件列表
     */
    private List<ImageResultModel> attachmentInfoList;
    /**
     * 接收人id列表
     */
    private List<Long> receiverIdsList;

    /**
     * 图片列表
     */
    private List<ImageResultModel> pictureInfoList;

    /**
     * 会议纪要标题
     */
    private List<String> summaryTitle;

    /**
     * 会议纪要
     */
    private List<MinuteInfo> minuteInfoList;

    /**
     * 接收人列表
     */
    private List<ReceiversInfo> receiversList;

    /**
     * 草稿创建人id
     */
    private Long createBy;

    /**
     * 更新时间
     */
    private String updateTime;

    /**
     * 创建时间
     */
    private String createTime;

    /**
     * 创建人头像
     */
    private String createUrl;

    /**
     * 创建人名称
     */
    private String createName;

    /**
     * Getters hand back the stored list itself, so changing the returned list changes this
     * object's state.
     */
    public List<ImageResultModel> getAttachmentInfoList() {
        return attachmentInfoList;
    }

    /**
     * summaryTitle has no setter here, so it stays null unless something other than these methods
     * assigns it.
     */
    public List<String> getSummaryTitle() {
        return summaryTitle;
    }

    public void setAttachmentInfoList(List<ImageResultModel> attachmentInfoList) {
        this.attachmentInfoList = attachmentInfoList;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMettingDataId() {
        return mettingDataId;
    }

    public void setMettingDataId(Long mettingDataId) {
        this.mettingDataId = mettingDataId;
    }

    public Integer getInformType() {
        return informType;
    }

    public void setInformType(Integer informType) {
        this.informType = informType;
    }

    /**
     * receiverIdsList and receiversList are held separately; setting one leaves the other
     * unchanged, so callers must keep them consistent.
     */
    public List<Long> getReceiverIdsList() {
        return receiverIdsList;
    }

    public void setReceiverIdsList(List<Long> receiverIdsList) {
        this.receiverIdsList = receiverIdsList;
    }

    public List<ImageResultModel> getPictureInfoList() {
        return pictureInfoList;
    }

    public void setPictureInfoList(List<ImageResultModel> pictureInfoList) {
        this.pictureInfoList = pictureInfoList;
    }

    public List<MinuteInfo> getMinuteInfoList() {
        return minuteInfoList;
    }

    public void setMinuteInfoList(List<MinuteInfo> minuteInfoList) {
        this.minuteInfoList = minuteInfoList;
    }

    public List<ReceiversInfo> getReceiversList() {
        return receiversList;
    }

    public void setReceiversList(List<ReceiversInfo> receiversList) {
        this.receiversList = receiversList;
    }

    public Long getCreateBy() {
        return createBy;
    }

    public void setCreateBy(Long createBy) {
        this.createBy = createBy;
    }

    /**
     * updateTime and createTime are plain strings; no format is checked here.
     */
    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * createUrl and createName describe the creator independently of createBy, and no setter
     * checks that they match.
     */
    public String getCreateUrl() {
        return createUrl;
    }

    public void setCreateUrl(String createUrl) {
        this.createUrl = createUrl;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }
}
