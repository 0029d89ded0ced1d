/*
 * Read-only view of one meeting's details: schedule, topic, place, reminder and receipt settings,
 * convener and participants, linked tasks, summaries, files and an operation log. The outer class
 * has getters only, with no setters or constructor logic. Two nested Serializable types, RecordLog
 * and ConvenerPersonInfo, describe log entries and people; because MeetingDetails is Serializable
 * and holds them in fields, they must stay Serializable for Java serialization of the whole object
 * to work. Ids are nullable Long values, while most flags are int and read 0 when absent.
 */
package com.brarerix.oa.model.result.meeting;

import com.brarerix.base.model.FileModel;
import com.brarerix.oa.model.request.meetingRequest.MeetingSummary;
import com.brarerix.oa.model.request.meetingRequest.ParticipantSort;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MeetingDetails implements Serializable {
    //会议详情
    private int meetingType;//会议类型
    /**
     * The team id is a string here, while the meeting and user ids below are Long.
     */
    private String teamId;
    private String teamName;
    private Long meetingId; //会议id
    private Long convenerUserId; //创建人id
    private String meetingName; //会议主题名称
    /**
     * getMeetingIssue returns this same list object, so a caller that modifies it changes this
     * object.
     */
    private ArrayList<String> meetingIssue; //会议议题
    /**
     * Start and end times are kept as strings; no parsing and no check that the end comes after
     * the start happens here.
     */
    private String startTime;   //起始时间
    private String endTime; //结束时间
    private Long meetingRoomId; //房间id
    private String meetingSite; //会议地点
    private int meetingRemind;//会议提醒
    private int isReceipt;//是否回执
    private int meetingStatus;//会议状态
    /**
     * One ConvenerPersonInfo for the creator; viewParticipateUsers holds the same type for each
     * participant.
     */
    private ConvenerPersonInfo viewConvenerUser;//创建者信息 include userId userName userHeadUrl
    private List<ConvenerPersonInfo> viewParticipateUsers; //参会人 include userId userName userHeadUrl
    private String viewMeetingRemind; //提醒时间
    private String viewMeetingStatus; //状态
    private int receiptButton;// 是否显示回执记录按钮
    private List<RelevanceTask> taskList;
    private int isCheckOrAddTask;
    private int isCheckOrAddSummary;
    private List<MeetingSummary> summaryList;
    private int joinMediaMeetingButton;//是否显示加入会议按钮
    /**
     * An int flag that reads 0 when unset, unlike the Integer isOpenSort in JoinSuccess, which can
     * be null.
     */
    private int isOpenSort;//是否开启排序
    private ArrayList<ParticipantSort> memberSort;
    private String distanceStartTime; //距离起始时间
    private String viewCreateTime; //创建时间
    private Long createBy; // 创建人
    /**
     * Nullable Integer, so getScheduledType can return null; unboxing it directly then throws
     * NullPointerException.
     */
    private Integer scheduledType;//是否为预约会议
    /**
     * A list of Integer values returned as stored; it stays null if it is never filled.
     */
    private List<Integer> nodes; // 可选择节点
    private String remarks;//会议备注
    private List<FileModel> imagesInfo;//图片信息
    private List<FileModel> attachmentInfo;//附件信息
    /**
     * Operation records in whatever order the list holds them; this class does no sorting of its
     * own.
     */
    private List<RecordLog> logs; //操作记录

    public String getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public int getIsOpenSort() {
        return isOpenSort;
    }

    public ArrayList<ParticipantSort> getMemberSort() {
        return memberSort;
    }

    public int getJoinMediaMeetingButton() {
        return joinMediaMeetingButton;
    }

    public int getMeetingType() {
        return meetingType;
    }

    public List<RelevanceTask> getTaskList() {
        return taskList;
    }

    public List<Integer> getNodes() {
        return nodes;
    }

    public Integer getScheduledType() {
        return scheduledType;
    }


    public Long getCreateBy() {
        return createBy;
    }

    public String getDistanceStartTime() {
        return distanceStartTime;
    }

    public String getViewCreateTime() {
        return viewCreateTime;
    }

    public List<MeetingSummary> getSummaryList() {
        return summaryList;
    }

    public String getRemarks() {
        return remarks;
    }

    public Long getMeetingId() {
        return meetingId;
    }

    public String getMeetingName() {
        return meetingName;
    }

    public Long getConvenerUserId() {
        return convenerUserId;
    }

    public ArrayList<String> getMeetingIssue() {
        return meetingIssue;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public Long getMeetingRoomId() {
        return meetingRoomId;
    }

    public String getMeetingSite() {
        return meetingSite;
    }

    public int getMeetingRemind() {
        return meetingRemind;
    }

    public int getIsReceipt() {
        return isReceipt;
    }

    public int getMeetingStatus() {
        return meetingStatus;
    }

    public ConvenerPersonInfo getViewConvenerUser() {
        return viewConvenerUser;
    }

    public List<ConvenerPersonInfo> getViewParticipateUsers() {
        return viewParticipateUsers;
    }

    public String getViewMeetingRemind() {
        return viewMeetingRemind;
    }

    public int getIsCheckOrAddTask() {
        return isCheckOrAddTask;
    }

    public int getIsCheckOrAddSummary() {
        return isCheckOrAddSummary;
    }

    public String getViewMeetingStatus() {
        return viewMeetingStatus;
    }

    public int getReceiptButton() {
        return receiptButton;
    }

    public List<FileModel> getImagesInfo() {
        return imagesInfo;
    }

    public List<FileModel> getAttachmentInfo() {
        return attachmentInfo;
    }

    public List<RecordLog> getLogs() {
        return logs;
    }

    /**
     * One entry of the operation log: who acted, that person's details, the operation, its content
     * and its time as a string.
     */
    public static class RecordLog implements Serializable {
        /**
         * Nullable Long id of the acting user; meetingLogUserInfo carries the matching person
         * details, and nothing here checks that the two agree.
         */
        private Long meetingLogUser; // 操作人
        private ConvenerPersonInfo meetingLogUserInfo; // 操作人信息
        private String meetingLogOperation;// 操作
        private String meetingLogOperationContent; // 操作内容
        private String meetingLogOperationTime; //操作时间

        public void setMeetingLogUser(Long meetingLogUser) {
            this.meetingLogUser = meetingLogUser;
        }

        public void setMeetingLogUserInfo(ConvenerPersonInfo meetingLogUserInfo) {
            this.meetingLogUserInfo = meetingLogUserInfo;
        }

        public void setMeetingLogOperation(String meetingLogOperation) {
            this.meetingLogOperation = meetingLogOperation;
        }

        public void setMeetingLogOperationContent(String meetingLogOperationContent) {
            this.meetingLogOperationContent = meetingLogOperationContent;
        }

        public void setMeetingLogOperationTime(String meetingLogOperationTime) {
            this.meetingLogOperationTime = meetingLogOperationTime;
        }

        public Long getMeetingLogUser() {
            return meetingLogUser;
        }

        public ConvenerPersonInfo getMeetingLogUserInfo() {
            return meetingLogUserInfo;
        }

        public String getMeetingLogOperation() {
            return meetingLogOperation;
        }

        public String getMeetingLogOperationContent() {
            return meetingLogOperationContent;
        }

        public String getMeetingLogOperationTime() {
            return meetingLogOperationTime;
        }
    }

    /**
     * A person attached to a meeting, used for the convener, the participants and the log actors;
     * sortValue and keyIndex are plain stored values with no ordering logic here.
     */
    public static class ConvenerPersonInfo implements Serializable {
        /**
         * Long id, whereas JoinMember and Participant keep userId as a string, so moving between
         * them needs a parse or a toString.
         */
        private Long userId;
        private String userName;
        private String userHeadUrl;
        private int roleCode;
        /**
         * Primitive int, so an unset sort value reads 0 and cannot be told apart from an explicit
         * 0.
         */
        private int sortValue;
        private String keyIndex;

        public String getKeyIndex() {
            return keyIndex;
        }

        public void setKeyIndex(String keyIndex) {
            this.keyIndex = keyIndex;
        }

        public int getSortValue() {
            return sortValue;
        }

        public void setSortValue(int sortValue) {
            this.sortValue = sortValue;
        }

        public int getRoleCode() {
            return roleCode;
        }

        public void setRoleCode(int roleCode) {
            this.roleCode = roleCode;
        }

        public void setUserId(Long userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserHeadUrl(String userHeadUrl) {
            this.userHeadUrl = userHeadUrl;
        }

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
