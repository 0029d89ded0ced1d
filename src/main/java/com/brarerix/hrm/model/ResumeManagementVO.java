/*
 * One page of resumes: the total page count plus the entries of this page. Each entry is a mutable
 * holder combining the candidate profile, the resume status and a link to an interview
 * arrangement.
 */
package com.brarerix.hrm.model;

import java.util.List;

/**
 * 简历管理的一页
 */
public class ResumeManagementVO {

    /**
     * Total page count as a primitive int; it reads 0 if absent.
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
     * 一份简历
     */
    public static class ListEntity {

        /**
         * 简历id
         */
        private String id;
        /**
         * 面试安排id
         */
        private String arrangeId;
        /**
         * 投递人的用户id，未注册为空
         */
        private String userId;
        /**
         * 姓名
         */
        private String name;
        /**
         * 头像
         */
        private String headerUrl;
        /**
         * 简历状态名称
         */
        private String statusName;
        /**
         * 是否内推：1 是
         */
        private int isRecommend;
        /**
         * 现居地
         */
        private String address;
        /**
         * 工作年限
         */
        private String workTime;
        /**
         * 毕业学校
         */
        private String graduateSchool;
        /**
         * 专业
         */
        private String major;
        /**
         * 投递日期
         */
        private String createAt;
        /**
         * 工作经历（WorkExperienceDTO 数组的 JSON）
         */
        private String workRecord;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * arrangeId links to an interview arrangement and is separate from the resume id.
         */
        public String getArrangeId() {
            return arrangeId;
        }

        public void setArrangeId(String arrangeId) {
            this.arrangeId = arrangeId;
        }

        /**
         * Check for null or empty before using this value as a user id.
         */
        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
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

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        /**
         * An int flag where 1 means referred; any other value, including the default 0 when
         * absent, means not referred.
         */
        public int getIsRecommend() {
            return isRecommend;
        }

        public void setIsRecommend(int isRecommend) {
            this.isRecommend = isRecommend;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getWorkTime() {
            return workTime;
        }

        public void setWorkTime(String workTime) {
            this.workTime = workTime;
        }

        public String getGraduateSchool() {
            return graduateSchool;
        }

        public void setGraduateSchool(String graduateSchool) {
            this.graduateSchool = graduateSchool;
        }

        public String getMajor() {
            return major;
        }

        public void setMajor(String major) {
            this.major = major;
        }

        /**
         * Submission date kept as a string in whatever format it arrives in.
         */
        public String getCreateAt() {
            return createAt;
        }

        public void setCreateAt(String createAt) {
            this.createAt = createAt;
        }

        /**
         * Raw JSON text that a caller must parse before use; this class does no parsing.
         */
        public String getWorkRecord() {
            return workRecord;
        }

        public void setWorkRecord(String workRecord) {
            this.workRecord = workRecord;
        }
    }
}
