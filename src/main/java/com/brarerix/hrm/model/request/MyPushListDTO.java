/*
 * Carries the query for one page of the user's referral records: page number and size, a search
 * keyword and an optional resume-status filter.
 */
package com.brarerix.hrm.model.request;

/**
 * 我的内推分页查询
 */
public class MyPushListDTO {

    /**
     * pageNum and pageSize are primitive ints, so an instance whose setters were never called
     * reads 0 for both rather than null.
     */
    private int pageNum;
    private int pageSize;
    private String keyword;
    /**
     * 简历状态，空为全部
     */
    private String status;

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

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
