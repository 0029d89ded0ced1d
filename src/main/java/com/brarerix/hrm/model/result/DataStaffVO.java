/*
 * Paged result of staff rows. Each row gives the user, employee number and job, the master
 * department's id and name, a status code, a leave reason and several time fields held as text.
 * Every member is a getter, so values come only from however the object is filled.
 */
package com.brarerix.hrm.model.result;

import java.util.List;

/**
 * 机构员工表
 */
public class DataStaffVO {

    private int totalCount;
    private int totalPages;
    /**
     * Null unless filled, so getList can return null rather than an empty list.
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

        /**
         * Every time field in this row is a String and nothing here parses or orders dates, so
         * comparing two times means parsing them first.
         */
        private String adjustSalaryTime;
        private String departmentIdMaster;
        private String departmentNameMaster;
        private String employeeHiredate;
        private String employeeJob;
        private String employeeLeaveTime;
        private String employeeNo;
        private String employeePositiveTime;
        private String submitResignationTime;
        private String userHeadUrl;
        private String userId;
        private String userName;
        /**
         * Integer rather than int, so the status may be null; unboxing it without a check throws a
         * NullPointerException.
         */
        private Integer employeeStatus;
        private String dimissionReason;

        public String getAdjustSalaryTime() {
            return adjustSalaryTime;
        }

        public String getDepartmentIdMaster() {
            return departmentIdMaster;
        }

        public String getDepartmentNameMaster() {
            return departmentNameMaster;
        }

        public String getEmployeeHiredate() {
            return employeeHiredate;
        }

        public String getEmployeeJob() {
            return employeeJob;
        }

        public String getEmployeeLeaveTime() {
            return employeeLeaveTime;
        }

        public String getEmployeeNo() {
            return employeeNo;
        }

        public String getEmployeePositiveTime() {
            return employeePositiveTime;
        }

        public String getSubmitResignationTime() {
            return submitResignationTime;
        }

        public String getUserHeadUrl() {
            return userHeadUrl;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public Integer getEmployeeStatus() {
            return employeeStatus;
        }

        public String getDimissionReason() {
            return dimissionReason;
        }
    }

}
