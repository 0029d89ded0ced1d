/*
 * Holds the full detail of one task for display: basic fields, images and attachments, and
 * separate lists of copied users, executors, principals, operation status, replies and history
 * records, each described by a static nested bean. Primitive int and long fields default to 0, so
 * an absent value cannot be told apart from a real 0, while boxed fields and lists default to
 * null. Some fields have setters and others only getters, so the getter-only fields keep their
 * defaults unless they are written directly. Nothing here validates, copies or derives data, and
 * every accessor either returns or replaces the stored reference.
 */
package com.brarerix.oa.model.result.task;

import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ImageResultModel;

import java.util.List;

public class TaskDetailVO {

    /**
     * createBy is a String here but a long in the nested beans, so comparing the task creator with
     * an executor, copy or principal creator needs a conversion.
     */
    private String createBy;
    private String id;

    /**
     * The image and attachment lists have getters but no setters in this class.
     */
    public List<ImageResultModel> getMissionImg() {
        return missionImg;
    }

    public List<AttachmentFileModel> getMissionFile() {
        return missionFile;
    }

    /**
     * Start and end times are plain strings with no parsing or ordering check, so a start after
     * the end is not rejected here.
     */
    private String missionEndTime;
    /**
     * missionExigence, missionRemindDuration, missionStatus and role are primitive ints, so each
     * reads 0 when never set.
     */
    private int missionExigence;
    private String missionName;
    private List<ImageResultModel> missionImg; //: [{"icon":"","original":""}]
    private List<AttachmentFileModel> missionFile; //: [{"fileId":"","name":""," size":""}]
    private String missionObjective;
    private String missionRemark;
    private int missionRemindDuration;
    private String missionStartTime;

    public int getMissionStatus() {
        return missionStatus;
    }

    private int missionStatus;
    private int role;
    private List<MissionCopiesBean> missionCopies;
    private List<MissionExecutorsBean> missionExecutors;
    /**
     * 回复 推进信息
     */
    private List<ReplyBean> missionOperations;

    /**
     * missionOperationVos and missionOperationVoNos share the MissionHeadBean element type. Which
     * list an operator lands in is decided by whatever fills them, not by this class.
     */
    private List<MissionHeadBean> missionOperationVos;

    private List<MissionHeadBean> missionOperationVoNos;

    private List<MissionPrincipalsBean> missionPrincipals;
    /**
     * missionRecords is getter-only, like the operation lists and the image and file lists.
     */
    private List<MissionRecordsBean> missionRecords;

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMissionEndTime() {
        return missionEndTime;
    }

    public void setMissionEndTime(String missionEndTime) {
        this.missionEndTime = missionEndTime;
    }

    public int getMissionExigence() {
        return missionExigence;
    }

    public void setMissionExigence(int missionExigence) {
        this.missionExigence = missionExigence;
    }

    public String getMissionName() {
        return missionName;
    }

    public void setMissionName(String missionName) {
        this.missionName = missionName;
    }

    public String getMissionObjective() {
        return missionObjective;
    }

    public void setMissionObjective(String missionObjective) {
        this.missionObjective = missionObjective;
    }

    public String getMissionRemark() {
        return missionRemark;
    }

    public void setMissionRemark(String missionRemark) {
        this.missionRemark = missionRemark;
    }

    public int getMissionRemindDuration() {
        return missionRemindDuration;
    }

    public void setMissionRemindDuration(int missionRemindDuration) {
        this.missionRemindDuration = missionRemindDuration;
    }

    public String getMissionStartTime() {
        return missionStartTime;
    }

    public void setMissionStartTime(String missionStartTime) {
        this.missionStartTime = missionStartTime;
    }

    /**
     * Stores the status as given, with no range check.
     */
    public void setMissionStatus(int missionStatus) {
        this.missionStatus = missionStatus;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    /**
     * Getters return the stored list itself, so adding to or removing from it changes this object.
     */
    public List<MissionCopiesBean> getMissionCopies() {
        return missionCopies;
    }

    public List<MissionExecutorsBean> getMissionExecutors() {
        return missionExecutors;
    }

    public List<MissionHeadBean> getMissionOperationVoNos() {
        return missionOperationVoNos;
    }

    public List<MissionHeadBean> getMissionOperationVos() {
        return missionOperationVos;
    }

    public List<ReplyBean> getMissionOperations() {
        return missionOperations;
    }

    public List<MissionPrincipalsBean> getMissionPrincipals() {
        return missionPrincipals;
    }

    /**
     * List setters keep the caller's list by reference, so later changes to that list show through
     * the getters.
     */
    public void setMissionCopies(List<MissionCopiesBean> missionCopies) {
        this.missionCopies = missionCopies;
    }

    public void setMissionExecutors(List<MissionExecutorsBean> missionExecutors) {
        this.missionExecutors = missionExecutors;
    }

    public void setMissionPrincipals(List<MissionPrincipalsBean> missionPrincipals) {
        this.missionPrincipals = missionPrincipals;
    }

    public List<MissionRecordsBean> getMissionRecords() {
        return missionRecords;
    }

    /**
     * A history entry that declares no setters, so it is read-only from Java code. missionOperate
     * is a plain int that is not decoded here.
     */
    public static class MissionRecordsBean {
        private String createBy;
        private String createName;
        private String headUrl;
        /**
         * id and missionId are primitive longs and default to 0 when absent.
         */
        private long id;
        private long missionId;
        private int missionOperate;
        private String missionRemark;
        private String recordTime;

        public String getCreateBy() {
            return createBy;
        }

        public String getCreateName() {
            return createName;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public long getId() {
            return id;
        }

        public long getMissionId() {
            return missionId;
        }

        public int getMissionOperate() {
            return missionOperate;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public String getMissionRemark() {
            return missionRemark;
        }
    }

    /**
     * A principal entry with a full set of setters, so it can be built in Java as well as filled
     * from outside.
     */
    public static class MissionPrincipalsBean {

        private long createBy;
        private String createTime;
        private String headUrl;
        private long id;
        /**
         * isDelete lacks the trailing d used by isDeleted in MissionExecutorsBean and ReplyBean,
         * so code reading these flags must call each bean's own getter.
         */
        private int isDelete;
        private long missionId;
        private long missionPrincipalId;
        private String missionPrincipalName;

        public long getCreateBy() {
            return createBy;
        }

        public void setCreateBy(long createBy) {
            this.createBy = createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public long getMissionId() {
            return missionId;
        }

        public void setMissionId(long missionId) {
            this.missionId = missionId;
        }

        public long getMissionPrincipalId() {
            return missionPrincipalId;
        }

        public void setMissionPrincipalId(long missionPrincipalId) {
            this.missionPrincipalId = missionPrincipalId;
        }

        public String getMissionPrincipalName() {
            return missionPrincipalName;
        }

        public void setMissionPrincipalName(String missionPrincipalName) {
            this.missionPrincipalName = missionPrincipalName;
        }
    }

    /**
     * The element type of both operation lists: an operator with an isAccomplish int and a
     * missionId, but no id of its own.
     */
    public static class MissionHeadBean {
        private String headUrl;
        private int isAccomplish;
        private long missionId;
        private long missionOperatorId;
        private String missionOperatorName;

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public int getIsAccomplish() {
            return isAccomplish;
        }

        public void setIsAccomplish(int isAccomplish) {
            this.isAccomplish = isAccomplish;
        }

        public long getMissionId() {
            return missionId;
        }

        public void setMissionId(long missionId) {
            this.missionId = missionId;
        }

        public long getMissionOperatorId() {
            return missionOperatorId;
        }

        public void setMissionOperatorId(long missionOperatorId) {
            this.missionOperatorId = missionOperatorId;
        }

        public String getMissionOperatorName() {
            return missionOperatorName;
        }

        public void setMissionOperatorName(String missionOperatorName) {
            this.missionOperatorName = missionOperatorName;
        }
    }

    /**
     * An executor entry with a full set of setters.
     */
    public static class MissionExecutorsBean {

        private long createBy;
        private String createTime;
        private String headUrl;
        private long id;
        private int isDeleted;
        private long missionExecutorId;
        private String missionExecutorName;
        /**
         * missionExecutorType is an int stored as given; its values are not checked or decoded
         * here.
         */
        private int missionExecutorType;
        private long missionId;
        /**
         * updateBy is an int while createBy is a long, so the two need matching types before they
         * are compared.
         */
        private int updateBy;

        public long getCreateBy() {
            return createBy;
        }

        public void setCreateBy(long createBy) {
            this.createBy = createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getIsDeleted() {
            return isDeleted;
        }

        public void setIsDeleted(int isDeleted) {
            this.isDeleted = isDeleted;
        }

        public long getMissionExecutorId() {
            return missionExecutorId;
        }

        public void setMissionExecutorId(long missionExecutorId) {
            this.missionExecutorId = missionExecutorId;
        }

        public String getMissionExecutorName() {
            return missionExecutorName;
        }

        public void setMissionExecutorName(String missionExecutorName) {
            this.missionExecutorName = missionExecutorName;
        }

        public int getMissionExecutorType() {
            return missionExecutorType;
        }

        public void setMissionExecutorType(int missionExecutorType) {
            this.missionExecutorType = missionExecutorType;
        }

        public long getMissionId() {
            return missionId;
        }

        public void setMissionId(long missionId) {
            this.missionId = missionId;
        }

        public int getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(int updateBy) {
            this.updateBy = updateBy;
        }
    }

    /**
     * Has the same shape as MissionPrincipalsBean, with copy id and name fields in place of the
     * principal fields.
     */
    public static class MissionCopiesBean {

        private long createBy;
        private String createTime;
        private String headUrl;
        private long id;
        private int isDelete;
        private long missionCopyId;
        private String missionCopyName;
        private long missionId;

        public long getCreateBy() {
            return createBy;
        }

        public void setCreateBy(long createBy) {
            this.createBy = createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public long getMissionCopyId() {
            return missionCopyId;
        }

        public void setMissionCopyId(long missionCopyId) {
            this.missionCopyId = missionCopyId;
        }

        public String getMissionCopyName() {
            return missionCopyName;
        }

        public void setMissionCopyName(String missionCopyName) {
            this.missionCopyName = missionCopyName;
        }

        public long getMissionId() {
            return missionId;
        }

        public void setMissionId(long missionId) {
            this.missionId = missionId;
        }
    }

    /**
     * A reply entry whose ids are boxed Long and can therefore be null, unlike the primitive longs
     * in the other beans.
     */
    public static class ReplyBean {
        /**
         * id : 回复id
         * missionId : 任务id
         * missionOperatorId : 回复人id
         * missionOperatorName : 回复人
         * headUrl : 回复人头像
         * missionRemark : 回复内容
         */
        private Long id;
        private Long missionId;
        private Long missionOperatorId;
        private String missionOperatorName;
        private String headUrl;
        private String missionRemark;
        /**
         * isAccomplish and isDeleted are ints returned exactly as stored.
         */
        private int isAccomplish;
        /**
         * Attachments and images are plain string lists here, not the ImageResultModel and
         * AttachmentFileModel lists used at task level.
         */
        private List<String> fileUrls;
        private List<String> imgUrls;
        private int isDeleted;
        private String updateTime;

        /**
         * Getter for operatorTitle, declared before the field; the field has no setter.
         */
        public String getOperatorTitle() {
            return operatorTitle;
        }

        private String operatorTitle;

        /**
         * The only setter in ReplyBean, so missionOperatorId is the one field Java code can change
         * after creation.
         */
        public void setMissionOperatorId(Long missionOperatorId) {
            this.missionOperatorId = missionOperatorId;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public Long getId() {
            return id;
        }

        public int getIsAccomplish() {
            return isAccomplish;
        }

        public int getIsDeleted() {
            return isDeleted;
        }

        public Long getMissionId() {
            return missionId;
        }

        public Long getMissionOperatorId() {
            return missionOperatorId;
        }

        public String getMissionOperatorName() {
            return missionOperatorName;
        }

        public String getMissionRemark() {
            return missionRemark;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public List<String> getFileUrls() {
            return fileUrls;
        }

        public List<String> getImgUrls() {
            return imgUrls;
        }
    }
}
