/*
 * Models a meeting summary with titles, content lines, images, attachments, receivers, creator
 * info and timestamps. Most fields have a getter and a setter. createTime, updateTime,
 * viewCreateUserInfo and viewReceiverUserInfo have getters only, so this class offers no method to
 * set them. The class and its nested ConvenerPersonInfo both implement Serializable.
 */
package com.brarerix.oa.model.request.meetingRequest;

import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ImageResultModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MeetingSummary implements Serializable {

    /**
     * 标题
     */
    private ArrayList<String> summaryTitle;
    /**
     * Timestamps are kept as strings, not numeric types, and have no setters here.
     */
    private String createTime;
    private String updateTime;
    /**
     * 会议纪要ID
     */
    private Long meetingSummaryId;
    /**
     * meetingId and organizationId are Long here, while MakeMeeting and CreateChatRoom carry the
     * same kinds of id as String.
     */
    private Long meetingId;
    private Long organizationId;
    /**
     * informType is a primitive int, so an unset value reads 0.
     */
    private int informType;
    private ConvenerPersonInfo viewCreateUserInfo;
    /**
     * Receivers appear in several forms: key index strings, Long ids, and ConvenerPersonInfo
     * records in receiverInfo and viewReceiverUserInfo. No method keeps these lists in step.
     */
    private List<String> receiverKeyIndexs;
    private List<Long> receiverIds;
    private List<ImageResultModel> imagesInfo;
    /**
     * 文件
     */
    private List<AttachmentFileModel> attachmentInfo;
    private List<String> summaryContent;
    private List<ConvenerPersonInfo> viewReceiverUserInfo;
    private List<ConvenerPersonInfo> receiverInfo;


    /**
     * summaryTitle is typed as ArrayList, not List, in the field, the getter and the setter alike.
     */
    public ArrayList<String> getSummaryTitle() {
        return summaryTitle;
    }

    public void setSummaryTitle(ArrayList<String> summaryTitle) {
        this.summaryTitle = summaryTitle;
    }

    public List<String> getReceiverKeyIndexs() {
        return receiverKeyIndexs;
    }

    public void setReceiverKeyIndexs(List<String> receiverKeyIndexs) {
        this.receiverKeyIndexs = receiverKeyIndexs;
    }

    public Long getMeetingSummaryId() {
        return meetingSummaryId;
    }

    public void setMeetingSummaryId(Long meetingSummaryId) {
        this.meetingSummaryId = meetingSummaryId;
    }

    public List<ConvenerPersonInfo> getViewReceiverUserInfo() {
        return viewReceiverUserInfo;
    }

    public ConvenerPersonInfo getViewCreateUserInfo() {
        return viewCreateUserInfo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public List<AttachmentFileModel> getAttachmentInfo() {
        return attachmentInfo;
    }

    public void setAttachmentInfo(List<AttachmentFileModel> attachmentInfo) {
        this.attachmentInfo = attachmentInfo;
    }

    public List<ImageResultModel> getImagesInfo() {
        return imagesInfo;
    }

    public void setImagesInfo(List<ImageResultModel> imagesInfo) {
        this.imagesInfo = imagesInfo;
    }

    public int getInformType() {
        return informType;
    }

    public void setInformType(int informType) {
        this.informType = informType;
    }

    public Long getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(Long meetingId) {
        this.meetingId = meetingId;
    }

    public Long getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public List<Long> getReceiverIds() {
        return receiverIds;
    }

    public void setReceiverIds(List<Long> receiverIds) {
        this.receiverIds = receiverIds;
    }

    public List<String> getSummaryContent() {
        return summaryContent;
    }

    public void setSummaryContent(List<String> summaryContent) {
        this.summaryContent = summaryContent;
    }

    public List<ConvenerPersonInfo> getReceiverInfo() {
        return receiverInfo;
    }

    public void setReceiverInfo(List<ConvenerPersonInfo> receiverInfo) {
        this.receiverInfo = receiverInfo;
    }

    /**
     * Describes one person by id, name, head image URL and key index; only keyIndex has a setter.
     */
    public class ConvenerPersonInfo implements Serializable {
        private Long userId;
        private String userName;
        private String userHeadUrl;
        private String keyIndex;

        public String getKeyIndex() {
            return keyIndex;
        }

        public void setKeyIndex(String keyIndex) {
            this.keyIndex = keyIndex;
        }


        /**
         * userId is a boxed Long and reads null when absent.
         */
        public Long getUserId() {
            return userId;
        }


        public String getUserName() {
            return userName;
        }


        public String getUserHeadUrl() {
            return userHeadUrl;
        }

    }
}
