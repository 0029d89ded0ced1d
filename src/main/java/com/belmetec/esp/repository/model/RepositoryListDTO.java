/*
 * Filter and paging criteria for one knowledge-base query. RepositoryActivity builds a fresh
 * instance for every request, and the presenter posts that same instance to both the list endpoint
 * and the summary-count endpoint.
 */
package com.belmetec.esp.repository.model;

public class RepositoryListDTO {
    private String areaId;
    private Long departmentId;
    private Integer likeSort;
    private Integer pageviewsSort;
    private String sortId;
    /**
     * RepositoryActivity sets this to 1 only in common-questions mode and leaves it null
     * otherwise.
     */
    private Integer isCommon;
    private String keyWords;
    /**
     * 1-based page number. RepositoryActivity starts at 1 and adds one on each load-more.
     */
    private int pageNum;
    /**
     * RepositoryActivity always sends its PAGE_SIZE of 10.
     */
    private int pageSize;

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setDepartmentId(Long departmentId) {
        this.departmentId = departmentId;
    }

    public void setLikeSort(Integer likeSort) {
        this.likeSort = likeSort;
    }

    public void setPageviewsSort(Integer pageviewsSort) {
        this.pageviewsSort = pageviewsSort;
    }

    public void setSortId(String sortId) {
        this.sortId = sortId;
    }

    public void setIsCommon(Integer isCommon) {
        this.isCommon = isCommon;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
