/*
 * One page of interview arrangements: the total page count plus the entries of this page. The
 * outer class exposes only getters, while each entry is a mutable holder of string fields for
 * display.
 */
package com.brarerix.hrm.model;

import java.util.List;

/**
 * 面试安排的一页
 */
public class InterviewListVO {

    /**
     * Total number of pages; a primitive int, so it reads 0 if never set.
     */
    private int pages;
    private List<ListEntity> list;

    public int getPages() {
        return pages;
    }

    /**
     * Returns null when the page carries no list, so check before iterating.
     */
    public List<ListEntity> getList() {
        return list;
    }

    /**
     * 一场面试安排
     */
    public static class ListEntity {

        /**
         * 面试安排id
         */
        private String id;
        /**
         * 简历id
         */
        private String resumeId;
        /**
         * 候选人姓名
         */
        private String name;
        /**
         * 候选人头像
         */
        private String headerUrl;
        /**
         * 职务名称
         */
        private String jobName;
        /**
         * 面试日期
         */
        private String interviewDate;
        /**
         * 开始时间
         */
        private String interviewStartTime;
        /**
         * 面试形式
         */
        private String interviewFormat;
        /**
         * 面试轮次
         */
        private String interviewRound;
        /**
         * 面试官id
         */
        private String interviewerId;
        /**
         * 面试状态：1待面试 2已面试 3已取消
         */
        private String interviewStatus;
        /**
         * 面试状态名称
         */
        private String interviewStatusName;
        /**
         * 简历状态名称
         */
        private String statusName;

        /**
         * Arrangement id, distinct from resumeId, which points at the candidate's resume.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getResumeId() {
            return resumeId;
        }

        public void setResumeId(String resumeId) {
            this.resumeId = resumeId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHeaderUrl() {
            return headerUrl;
        }

        public void setHeaderUrl(String headerUrl) {
            this.headerUrl = headerUrl;
        }

        public String getJobName() {
            return jobName;
        }

        public void setJobName(String jobName) {
            this.jobName = jobName;
        }

        public String getInterviewDate() {
            return interviewDate;
        }

        public void setInterviewDate(String interviewDate) {
            this.interviewDate = interviewDate;
        }

        /**
         * The date and the start time are separate strings; both are needed to place the interview
         * in time.
         */
        public String getInterviewStartTime() {
            return interviewStartTime;
        }

        public void setInterviewStartTime(String interviewStartTime) {
            this.interviewStartTime = interviewStartTime;
        }

        public String getInterviewFormat() {
            return interviewFormat;
        }

        public void setInterviewFormat(String interviewFormat) {
            this.interviewFormat = interviewFormat;
        }

        public String getInterviewRound() {
            return interviewRound;
        }

        public void setInterviewRound(String interviewRound) {
            this.interviewRound = interviewRound;
        }

        public String getInterviewerId() {
            return interviewerId;
        }

        public void setInterviewerId(String interviewerId) {
            this.interviewerId = interviewerId;
        }

        /**
         * The status is held as a string code, so compare it with equals against "1", "2" or "3",
         * not as a number.
         */
        public String getInterviewStatus() {
            return interviewStatus;
        }

        public void setInterviewStatus(String interviewStatus) {
            this.interviewStatus = interviewStatus;
        }

        /**
         * Display text paired with interviewStatus; the two are set independently and nothing here
         * keeps them in step.
         */
        public String getInterviewStatusName() {
            return interviewStatusName;
        }

        public void setInterviewStatusName(String interviewStatusName) {
            this.interviewStatusName = interviewStatusName;
        }

        /**
         * statusName describes the resume's status, not the interview's; it is separate from
         * interviewStatusName.
         */
        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }
    }
}
