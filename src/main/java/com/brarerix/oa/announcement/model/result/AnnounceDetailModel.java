/*
 * Serializable read-only holder for one announcement's details: classification, title, content,
 * publisher and release time, the current reader's read flag, the read, unread and visible user
 * lists, and attachments. The class has no setters or constructor that assign fields, so every
 * field keeps its Java default (null, false or 0) unless something writes it directly. The nested
 * NoticeActiveUser type describes each person in the three user lists.
 */
package com.brarerix.oa.announcement.model.result;

import com.brarerix.base.model.AttachmentFileModel;

import java.io.Serializable;
import java.util.List;

public class AnnounceDetailModel implements Serializable {

    /**
     * Fixed serial id: changing it makes instances serialized under the old value fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -4723336166157521546L;

    private Long id;
    private Long noticeClassifyId;
    private String noticeClassifyName;
    private String noticeTitle;
    private String noticeContent;
    private Long releaseUserId;
    private String releaseUserName;
    /**
     * Release time is kept as text and is never parsed here, so its format is whatever the source
     * supplied.
     */
    private String releaseTime;
    /**
     * Primitive flag, so a missing value reads as false (unread) rather than null.
     */
    private boolean readStatus;
    /**
     * Primitive int, so a missing value reads as 0; the meaning of each value is not defined in
     * this class.
     */
    private int sourceType;
    private String departmentName;//发布人部门名
    private Long createBy;
    private List<NoticeActiveUser> readList;//已读人列表
    private List<NoticeActiveUser> unReadList;//未读人列表
    private List<NoticeActiveUser> visibleUserList;//可见人列表
    private List<AttachmentFileModel> attachmentList;//附件


    public Long getId() {
        return id;
    }

    public Long getNoticeClassifyId() {
        return noticeClassifyId;
    }

    public String getNoticeClassifyName() {
        return noticeClassifyName;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public Long getReleaseUserId() {
        return releaseUserId;
    }

    public String getReleaseUserName() {
        return releaseUserName;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public boolean isReadStatus() {
        return readStatus;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public Long getCreateBy() {
        return createBy;
    }

    /**
     * The list getters return the stored list itself, so a caller that modifies it modifies this
     * model.
     */
    public List<NoticeActiveUser> getReadList() {
        return readList;
    }

    public List<NoticeActiveUser> getUnReadList() {
        return unReadList;
    }

    public List<NoticeActiveUser> getVisibleUserList() {
        return visibleUserList;
    }

    public List<AttachmentFileModel> getAttachmentList() {
        return attachmentList;
    }

    /**
     * 公告可见人信息实体
     */
    public static class NoticeActiveUser implements Serializable {

        private static final long serialVersionUID = -5132223894751151885L;

        /**
         * Each entry in the read, unread and visible lists carries a user id, a display name and a
         * head image URL.
         */
        private Long userId;
        private String userIdName;
        private String userHeadUrl;

        public Long getUserId() {
            return userId;
        }

        public String getUserIdName() {
            return userIdName;
        }

        public String getUserHeadUrl() {
            return userHeadUrl;
        }
    }
}
