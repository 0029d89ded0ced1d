/*
 * Carries the paging and name-keyword query for the onboarding, resignation and regularization
 * lists.
 */
package com.brarerix.hrm.model.test;

/**
 * 入职、离职、转正办理列表的分页查询
 */
public class SearchDTO {

    /**
     * pageNo and pageSize are primitive ints, so an instance whose setters were never called reads
     * 0 for both.
     */
    private int pageNo;
    private int pageSize;
    /**
     * 姓名关键字，空为不过滤
     */
    private String keyword;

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

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
