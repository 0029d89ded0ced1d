/*
 * Carries only the page number and page size for the salary permission group list; both read 0
 * until set.
 */
package com.brarerix.hrm.salary.model.request;

/**
 * 薪资权限组的分页查询
 */
public class SalaryGroupDTO {
    private int pageNo;
    private int pageSize;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
