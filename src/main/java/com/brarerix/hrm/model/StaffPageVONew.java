/*
 * Carries one page of staff listing results: paging counters plus ListBean rows summarizing each
 * employee. Only getters exist and nothing in the class assigns a field, so the counters read 0
 * and the references read null unless they are filled from outside.
 */
package com.brarerix.hrm.model;

import java.util.List;

public class StaffPageVONew {


    /**
     * Page position of this result; the class sets no base (0 or 1) and does not check it against
     * totalPages.
     */
    private int pageNo;
    private int pageSize;
    /**
     * Count of matching rows across all pages, unlike list, which holds only this page's rows.
     */
    private int  totalCount;
    private int totalPages;
    private List<ListBean> list;

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPages() {
        return totalPages;
    }

    /**
     * Returns the held list reference itself, so changes a caller makes to it show here; it is
     * null if never filled.
     */
    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean{
        private String id;
        private String userId;
        private String userName;
        private String userPhone;
        private String userHeadUrl;
        private String departmentIdMaster;
        private String departmentNameMaster;
        private String employeeJob;
        private String employeeHiredate;
        /**
         * Numeric type code kept beside employeeTypeName; the class does not tie the two together,
         * so they can disagree.
         */
        private Integer employeeType;
        private Integer employeeStatus;
        private String employeeTypeName;

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public String getUserHeadUrl() {
            return userHeadUrl;
        }

        public String getDepartmentIdMaster() {
            return departmentIdMaster;
        }

        public String getDepartmentNameMaster() {
            return departmentNameMaster;
        }

        public String getEmployeeJob() {
            return employeeJob;
        }

        public String getEmployeeHiredate() {
            return employeeHiredate;
        }

        public Integer getEmployeeType() {
            return employeeType;
        }

        public Integer getEmployeeStatus() {
            return employeeStatus;
        }

        public String getEmployeeTypeName() {
            return employeeTypeName;
        }
    }


}
