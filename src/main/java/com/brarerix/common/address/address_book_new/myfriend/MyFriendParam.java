/*
 * Holds the paging and filter fields of a friend-list request: creator id, page number and size,
 * and optional job, team and name filters. MyFriendFragment fills only createBy, pageNum and
 * pageSize and leaves the filters null.
 */
package com.brarerix.common.address.address_book_new.myfriend;

public class MyFriendParam {
    private Long createBy;
    private String employeeJob;
    /**
     * 1-based page; the fragment starts at 1 and counts up on each load-more.
     */
    private int pageNum;
    /**
     * Rows per page; the fragment always sends 10.
     */
    private int pageSize;
    private String teamName;
    private String toUserName;

    /**
     * Leaves the object fields null and the page fields 0 until the setters fill them.
     */
    public MyFriendParam() {

    }

    /**
     * Arguments follow field order; the fragment passes null for employeeJob, teamName and
     * toUserName.
     */
    public MyFriendParam(Long createBy, String employeeJob, int pageNum, int pageSize, String teamName, String toUserName) {
        this.createBy = createBy;
        this.employeeJob = employeeJob;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.teamName = teamName;
        this.toUserName = toUserName;
    }

    public Long getCreateBy() {
        return createBy;
    }

    public void setCreateBy(Long createBy) {
        this.createBy = createBy;
    }

    public String getEmployeeJob() {
        return employeeJob;
    }

    public void setEmployeeJob(String employeeJob) {
        this.employeeJob = employeeJob;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }
}
