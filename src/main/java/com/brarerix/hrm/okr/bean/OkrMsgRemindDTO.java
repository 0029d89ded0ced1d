/*
 * Carries the query for one page of HR messages addressed to one user.
 */
package com.brarerix.hrm.okr.bean;

/**
 * 人事消息分页查询：页码、每页条数与接收人。
 */
public class OkrMsgRemindDTO {

    /**
     * Page number, page size and receiver id read 0, 0 and null until their setters run.
     */
    private int pageNo;
    private int pageSize;
    private String userId;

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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
