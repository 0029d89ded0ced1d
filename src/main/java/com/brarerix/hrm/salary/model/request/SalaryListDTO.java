/*
 * Carries the paging, the optional salary-name keyword and the team id used to query either the
 * salary list or the pay slip list.
 */
package com.brarerix.hrm.salary.model.request;

/**
 * 薪资列表、工资条列表的分页查询
 */
public class SalaryListDTO {
    /**
     * The paging fields are primitive and read 0 until set, while salaryName and teamId read null.
     */
    private int pageNo;
    private int pageSize;
    /**
     * 发薪名称关键字，空为不过滤
     */
    private String salaryName;
    /**
     * 团队（公司）id
     */
    private String teamId;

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

    public String getSalaryName() {
        return salaryName;
    }

    public void setSalaryName(String salaryName) {
        this.salaryName = salaryName;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }
}
