/*
 * Holds paging and filter parameters for listing salary data: page number and size, salary id,
 * team, status, user name, user ids and keyword.
 */
package com.brarerix.hrm.salary.model.request;

import java.util.List;

public class SalaryDataListDTO {
    /**
     * The page fields are primitives, so an unset page number or size reads as 0.
     */
    private int pageNo;
    private int pageSize;
    private String salaryId;
    private String teamId;
    /**
     * The status is boxed and stays null unless set; salaryId is the only field with a getter.
     */
    private Integer salaryStatus;
    private String userName;
    private List<String> userIdList;
    private String keyword;

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSalaryId(String salaryId) {
        this.salaryId = salaryId;
    }

    public String getSalaryId() {
        return salaryId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setSalaryStatus(Integer salaryStatus) {
        this.salaryStatus = salaryStatus;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserIdList(List<String> userIdList) {
        this.userIdList = userIdList;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
