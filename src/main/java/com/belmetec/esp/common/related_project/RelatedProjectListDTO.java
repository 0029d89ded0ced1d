/*
 * Holds the body of the project list request that the presenter posts. It carries the paging
 * values and the optional filters. It has setters only, and any String field that the activity
 * does not set stays null.
 */
package com.belmetec.esp.common.related_project;

public class RelatedProjectListDTO {

    /**
     * A 1-based page index taken from the activity's `pageNum`.
     */
    private int pageNo;
    private int pageSize;
    /**
     * The amount bounds are kept as the text the user typed in the filter popup; empty means that
     * bound is unset.
     */
    private String maxMoney;
    private String minMoney;
    private String throughTeamId;
    private String throughUserId;
    private String areaCode;
    private String projectLevel;
    private String keyword;

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setMaxMoney(String maxMoney) {
        this.maxMoney = maxMoney;
    }

    public void setMinMoney(String minMoney) {
        this.minMoney = minMoney;
    }

    public void setThroughTeamId(String throughTeamId) {
        this.throughTeamId = throughTeamId;
    }

    public void setThroughUserId(String throughUserId) {
        this.throughUserId = throughUserId;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setProjectLevel(String projectLevel) {
        this.projectLevel = projectLevel;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
