/*
 * Holds one page of approval reminders: the paging counters plus a records list of ListBean
 * entries, each describing one approval message with its ids, status codes, titles and comment
 * text. The outer values are read-only. Inside ListBean some fields, such as approveUserStatus,
 * dataType, the titles and two ids, can be overwritten after the object is filled.
 */
package com.brarerix.esp.model.message;

import java.util.List;

/**
 * 审批管理的
 */
public class ApproveRemindVO {


    /**
     * total : 1
     * size : 10
     * current : 1
     * pages : 1
     */

    private int total;
    /**
     * current, pages and size are plain counters stored as given; nothing here derives pages from
     * total and size, so pages stays whatever was stored even if it disagrees with them.
     */
    private int current;
    private int pages;
    private int size;
    private List<ListBean> records;

    public int getTotal() {
        return total;
    }

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    /**
     * Returns the held list itself, so changes made by a caller show up in this object; it is null
     * if records was never filled.
     */
    public List<ListBean> getRecords() {
        return records;
    }

    public static class ListBean {

        private String messageTitle;
        private String messageId;
        private String createTime;
        private String displayCreateTime;
        private String sendId;
        /**
         * The numeric ids teamId, approveType, targetId and approveId are primitive longs, so a
         * missing value reads as 0, while the String ids messageId, sendId and urgeId read as
         * null.
         */
        private long teamId;
        private int approveStatus;
        private long approveType;
        private long targetId;
        private int dataType;
        /**
         * Short summary lines of the approval, returned by reference through getApproveSynopsis.
         */
        private List<String> approveSynopsis;
        private long approveId;
        /**
         * 等级
         */
        private int approveUserStatus;
        /**
         * Display text for the user status, kept apart from the numeric approveUserStatus;
         * setApproveUserStatus does not update it, so the two can drift apart.
         */
        private String showApproveUserStatus;
        private String urgeTitle;
        private String approveTitle;
        private String commentContent;
        private int approveMessageType;
        private String urgeId;

        public String getDisplayCreateTime() {
            return displayCreateTime;
        }

        public String getMessageId() {
            return messageId;
        }

        public String getMessageTitle() {
            return messageTitle;
        }

        public long getApproveId() {
            return approveId;
        }
        public long getApproveType() {
            return approveType;
        }
        public int getApproveStatus() {
            return approveStatus;
        }

        public int getApproveUserStatus() {
            return approveUserStatus;
        }

        public void setApproveUserStatus(int approveUserStatus) {
            this.approveUserStatus = approveUserStatus;
        }

        public String getShowApproveUserStatus() {
            return showApproveUserStatus;
        }

        public long getTargetId() {
            return targetId;
        }

        public String getSendId() {

            return sendId;
        }
        public int getApproveMessageType() {
            return approveMessageType;
        }

        public long getTeamId() {
            return teamId;
        }


        public String getCreateTime() {
            return createTime;
        }

        public List<String> getApproveSynopsis() {
            return approveSynopsis;
        }

        public int getDataType() {
            return dataType;
        }

        public void setDataType(int dataType) {
            this.dataType = dataType;
        }

        public String getUrgeId() {
            return urgeId;
        }


        public void setUrgeId(String urgeId) {
            this.urgeId = urgeId;
        }

        public String getUrgeTitle() {
            return urgeTitle;
        }

        public void setUrgeTitle(String urgeTitle) {
            this.urgeTitle = urgeTitle;
        }

        public String getApproveTitle() {
            return approveTitle;
        }

        public void setApproveTitle(String approveTitle) {
            this.approveTitle = approveTitle;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public void setCommentContent(String commentContent) {
            this.commentContent = commentContent;
        }

        public void setApproveId(long approveId) {
            this.approveId = approveId;
        }

        public void setTeamId(long teamId) {
            this.teamId = teamId;
        }
    }
}
