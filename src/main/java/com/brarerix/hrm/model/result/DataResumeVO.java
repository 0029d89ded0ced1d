/*
 * Paged result of resume rows, each giving the candidate, school, major, work details, status, a
 * recommend flag, arrangement and user ids and a list of work experience entries. The totals and
 * list have no setters, so they keep default values unless filled by means other than this class's
 * own methods.
 */
package com.brarerix.hrm.model.result;

import com.brarerix.hrm.model.recruit.WorkExperienceDTO;

import java.util.ArrayList;
import java.util.List;

public class DataResumeVO {
    private int totalCount;
    private int totalPages;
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

        private String createTime;
        private String graduateSchool;
        private String major;
        private String resumeId;
        /**
         * Integer, so the status may be null, and resumeStatusName is a separate field that is not
         * derived from it.
         */
        private Integer resumeStatus;
        private String resumeStatusName;
        private String userHeadUrl;
        private String userName;
        private String workExperience;
        private String workTime;
        /**
         * Primitive int, so an absent flag reads 0.
         */
        private int isRecommend;
        private String address;
        private String arrangeId;
        private String userId;
        /**
         * Starts as an empty ArrayList, so a fresh row returns an empty list rather than null,
         * unlike the outer list, which starts null.
         */
        private List<WorkExperienceDTO> workExperienceList = new ArrayList<>();

        public String getCreateTime() {
            return createTime;
        }

        public String getGraduateSchool() {
            return graduateSchool;
        }

        public String getMajor() {
            return major;
        }

        public String getResumeId() {
            return resumeId;
        }

        public Integer getResumeStatus() {
            return resumeStatus;
        }

        public String getResumeStatusName() {
            return resumeStatusName;
        }

        public String getUserHeadUrl() {
            return userHeadUrl;
        }

        public String getUserName() {
            return userName;
        }

        public String getWorkExperience() {
            return workExperience;
        }

        public String getWorkTime() {
            return workTime;
        }

        public int getIsRecommend() {
            return isRecommend;
        }

        public String getAddress() {
            return address;
        }

        public String getArrangeId() {
            return arrangeId;
        }

        public String getUserId() {
            return userId;
        }

        /**
         * Returns the row's own list rather than a copy, so adding or removing through it changes
         * the row itself.
         */
        public List<WorkExperienceDTO> getWorkExperienceList() {
            return workExperienceList;
        }
    }

}
