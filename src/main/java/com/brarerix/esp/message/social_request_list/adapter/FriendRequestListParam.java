/*
 * Request body for one page of the friend request list. FriendRequestListActivity builds it and
 * the presenter posts it.
 */
package com.brarerix.esp.message.social_request_list.adapter;

public class FriendRequestListParam {

    private Long createBy;
    private String employeeJob;
    /**
     * The page number as the activity counts it, starting at 1.
     */
    private int pageNum;
    private int pageSize;
    private String teamName;
    private String toUserName;

    public FriendRequestListParam() {
    }

    /**
     * The activity passes the user id, the page number and a page size of 10, and leaves
     * employeeJob, teamName and toUserName null.
     */
    public FriendRequestListParam(Long createBy, String employeeJob, int pageNum, int pageSize, String teamName, String toUserName) {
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
