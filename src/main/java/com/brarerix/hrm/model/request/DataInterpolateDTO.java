/*
 * Holds the filters for one page of referral data: page, user, team, keyword, and either one day
 * or a range as epoch-millisecond timestamps. The time fields are boxed Longs, so unset means
 * null.
 */
package com.brarerix.hrm.model.request;

/**
 * 内推数据分页查询：单日用 date，区间用 startDate/endDate（毫秒时间戳）。
 */
public class DataInterpolateDTO {

    private int pageNo;
    private String userId;
    private String teamId;
    private String keyword;
    /**
     * A date of 0 would mean the epoch itself, not "no filter"; only null means unset, and nothing
     * here keeps date and the range exclusive or ordered.
     */
    private Long date;
    private Long startDate;
    private Long endDate;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public Long getStartDate() {
        return startDate;
    }

    public void setStartDate(Long startDate) {
        this.startDate = startDate;
    }

    public Long getEndDate() {
        return endDate;
    }

    public void setEndDate(Long endDate) {
        this.endDate = endDate;
    }
}
