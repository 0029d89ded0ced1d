/*
 * Carries the query for one page of pay slip deliveries within one salary run: paging, salary id,
 * name keyword, team id and a status filter. The filter can be given either as one Integer status
 * or as statusList.
 */
package com.brarerix.hrm.salary.model.request;

import java.util.List;

/**
 * 工资条发放列表的分页查询
 */
public class PaySlipSendDTO {
    private int pageNo;
    private int pageSize;
    /**
     * 薪资id
     */
    private String salaryId;
    /**
     * 姓名关键字
     */
    private String keyword;
    /**
     * 发放状态：1未发送 2未查看 3已查看 4已确认 5已撤回，空为全部
     */
    private Integer status;
    /**
     * 要列出的发放状态，空为全部
     */
    private List<Integer> statusList;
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

    public String getSalaryId() {
        return salaryId;
    }

    public void setSalaryId(String salaryId) {
        this.salaryId = salaryId;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * A boxed Integer so that null can mean all statuses; a primitive int would default to 0,
     * which is not one of the codes 1 to 5.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * The list is stored as passed, not copied, so later changes to the caller's list show up in
     * this request.
     */
    public List<Integer> getStatusList() {
        return statusList;
    }

    public void setStatusList(List<Integer> statusList) {
        this.statusList = statusList;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }
}
