/*
 * Paged result whose rows each give a job name, a user name, a work city, a push date and a resume
 * status code with its display name.
 */
package com.brarerix.hrm.model.result;

import java.util.List;

/**
 * It has no setters or constructors, so fields keep their defaults of 0 and null unless filled by
 * means other than its own methods.
 */
public class DataInterpolateVO {


    private int totalCount;
    private int totalPages;
    /**
     * getList returns null, not an empty list, when nothing filled it, so callers must check
     * before iterating.
     */
    private List<ListBean> list;

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean  {

        private String id;
        private String jobName;
        private String pushDate;
        /**
         * As a primitive int a missing status reads 0, while resumeStatusName can still be null.
         */
        private int resumeStatus;
        private String resumeStatusName;
        private String userName;
        private String workCity;

        public String getId() {
            return id;
        }

        public String getJobName() {
            return jobName;
        }

        public String getPushDate() {
            return pushDate;
        }

        public int getResumeStatus() {
            return resumeStatus;
        }

        public String getResumeStatusName() {
            return resumeStatusName;
        }

        public String getUserName() {
            return userName;
        }

        public String getWorkCity() {
            return workCity;
        }
    }

}
