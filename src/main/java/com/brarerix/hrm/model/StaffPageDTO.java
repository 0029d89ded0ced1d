/*
 * Setter-only query for one page of staff, filtered by hire-date range, keyword, employee type and
 * department ids.
 */
package com.brarerix.hrm.model;

import java.util.List;

public class StaffPageDTO {


    /**
     * Hire-date bounds are Strings, and their format is not checked here.
     */
    private String employeeHireDateStart;//入职开始时间

    private String employeeHireDateEnd;//入职结束时间

    private String keyword;//关键词

    /**
     * pageNo and pageSize are primitive ints, so they are 0 when unset, while the boxed
     * employeeType stays null; the class checks neither for range.
     */
    private int pageNo;

    private int pageSize;

    private Integer employeeType;//员工类型

    private List<String> deptIdList;

    public void setEmployeeHireDateStart(String employeeHireDateStart) {
        this.employeeHireDateStart = employeeHireDateStart;
    }

    public void setEmployeeHireDateEnd(String employeeHireDateEnd) {
        this.employeeHireDateEnd = employeeHireDateEnd;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setEmployeeType(Integer employeeType) {
        this.employeeType = employeeType;
    }

    public void setDeptIdList(List<String> deptIdList) {
        this.deptIdList = deptIdList;
    }
}
