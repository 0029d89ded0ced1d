/*
 * Holds the query for listing the payees of a salary run: salary id, permission group id, paging,
 * filter lists for department, employment status and employment type, and a keyword; only setters
 * are declared.
 */
package com.brarerix.hrm.salary.model.request;

import java.util.List;

public class SalaryPayeeDTO {
    /**
     * 薪据期id
     */
    private String salaryId;
    /**
     * 权限组id
     */
    private String salaryGroupId;
    /**
     * The paging fields are primitives and read as 0 until set.
     */
    private int pageNo;
    private int pageSize;
    /**
     * 要过滤的部门id
     */
    private List<String> deptIdList;
    /**
     * 需要过滤的在职状态
     */
    private List<String> employeeStatusList;
    /**
     * 需要过滤的用工类型
     */
    private List<String> employeeTypeList;

    /**
     * 关键字搜索
     */
    private String keyword;

    /**
     * Each list setter stores the given reference without copying it.
     */
    public void setDeptIdList(List<String> deptIdList) {
        this.deptIdList = deptIdList;
    }

    /**
     * Status codes travel here as strings, while SalaryPersonBean holds employeeStatus as an int.
     */
    public void setEmployeeStatusList(List<String> employeeStatusList) {
        this.employeeStatusList = employeeStatusList;
    }

    public void setEmployeeTypeList(List<String> employeeTypeList) {
        this.employeeTypeList = employeeTypeList;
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


    public void setSalaryGroupId(String salaryGroupId) {
        this.salaryGroupId = salaryGroupId;
    }

    public void setSalaryId(String salaryId) {
        this.salaryId = salaryId;
    }
}
