/*
 * One delivery record row giving the job, salary range, experience, city, send time, a status, a
 * read flag and the team's name and logo, readable only through getters.
 */
package com.brarerix.hrm.model.result;

public class ResumeDeliveryRecordBean{

        private String jobName;
        private String salaryRange;
        private String workExperience;
        /**
         * An int flag, so an unset value reads 0.
         */
        private int isRead;
        private String workCityName;
        private String sendTime;
        /**
         * The status is a String here, not a number, so checks must compare text and be ready for
         * null.
         */
        private String status;
        private String id;
        private String teamName;
        private String teamLogo;

        public String getJobName() {
                return jobName;
        }

        public String getSalaryRange() {
                return salaryRange;
        }

        public String getWorkExperience() {
                return workExperience;
        }

        public int getIsRead() {
                return isRead;
        }

        public String getWorkCityName() {
                return workCityName;
        }

        public String getSendTime() {
                return sendTime;
        }

        public String getStatus() {
                return status;
        }

        public String getId() {
                return id;
        }

        public String getTeamName() {
                return teamName;
        }

        public String getTeamLogo() {
                return teamLogo;
        }
}
