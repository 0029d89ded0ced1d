/*
 * Holds one contact in a department directory: person details in the nested UserBaseInfo plus
 * department and job, all exposed through getters only.
 */
package com.brarerix.common.address.address_book_new.model.result;

/**
 * @describe 部门通讯录
 */
public class DepartmentPersonVO {

    private UserBaseInfo userBaseInfo;
    private String masterDeptId;
    private String masterDeptName;
    private String employeeJob;
    private int teamType;

    public UserBaseInfo getUserBaseInfo() {
        return userBaseInfo;
    }

    public String getMasterDeptId() {
        return masterDeptId;
    }

    public String getMasterDeptName() {
        return masterDeptName;
    }

    public String getEmployeeJob() {
        return employeeJob;
    }

    public int getTeamType() {
        return teamType;
    }

    /**
     * Nested person record with its own employeeJob beside the outer one; no code here links the
     * two, so callers choose which to read.
     */
    public static class UserBaseInfo {
        private String id;
        private String userName;
        private String userPhone;
        private String userHeadUrl;
        private String employeeJob;

        public String getId() {
            return id;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserHeadUrl() {
            return userHeadUrl;
        }

        public String getEmployeeJob() {
            return employeeJob;
        }
    }
}
