/*
 * Paged result of interview rows, each giving the date, format, round name, round status and its
 * display name, job, interviewer id and user name and image URL. Every field has a getter, and
 * only the round status and its name can be changed after loading.
 */
package com.brarerix.hrm.model.result;

import java.util.List;

public class DataInterviewVO {


    private int totalCount;
    private int totalPages;
    /**
     * Nothing here creates the list, so getList returns null for an unfilled result.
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

    public static class ListBean {

        /**
         * Each row holds both its own id and an arrangeId as separate values.
         */
        private String arrangeId;
        private String id;
        private String interviewDate;
        private String interviewFormat;
        private String interviewRoundName;
        /**
         * Integer rather than int, so a row may carry no status at all; unboxing it to int without
         * a null check throws a NullPointerException.
         */
        private Integer interviewRoundStatus;
        private String interviewRoundStatusName;
        private String interviewerId;
        private String jobName;
        private String userHeaderUrl;
        private String userName;

        public String getUserName() {
            return userName;
        }

        public String getUserHeaderUrl() {
            return userHeaderUrl;
        }

        public String getJobName() {
            return jobName;
        }

        public String getInterviewerId() {
            return interviewerId;
        }

        public String getInterviewRoundStatusName() {
            return interviewRoundStatusName;
        }

        public Integer getInterviewRoundStatus() {
            return interviewRoundStatus;
        }

        public String getInterviewRoundName() {
            return interviewRoundName;
        }

        public String getInterviewFormat() {
            return interviewFormat;
        }

        public String getInterviewDate() {
            return interviewDate;
        }

        public String getId() {
            return id;
        }

        public String getArrangeId() {
            return arrangeId;
        }

        /**
         * With setInterviewRoundStatusName, the only setters in this row. They let the round status
         * and its name be replaced after the row is loaded, while every other field stays as it was
         * filled.
         */
        public void setInterviewRoundStatus(Integer interviewRoundStatus) {
            this.interviewRoundStatus = interviewRoundStatus;
        }

        /**
         * Setting the name does not touch interviewRoundStatus, so a caller that replaces one must
         * set the other to keep them matching.
         */
        public void setInterviewRoundStatusName(String interviewRoundStatusName) {
            this.interviewRoundStatusName = interviewRoundStatusName;
        }
    }

}
