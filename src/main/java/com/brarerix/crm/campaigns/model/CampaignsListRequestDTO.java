/*
 * Query for one page of the campaign list. Unset object fields stay null, which a server can tell
 * apart from zero; pageNum and pageSize are int and default to 0 if never set. All fields are only
 * set, never read back here.
 */
package com.brarerix.crm.campaigns.model;

import java.util.List;

/**
 * 活动管理部分
 */
public class CampaignsListRequestDTO {
    private String userId;
    private int pageNum;
    private int pageSize;
    private Integer menuType;
    /**
     * Status and type filters are lists, so one query can match several values.
     */
    private List<String> activityStatus;
    private List<String> activityType;
    private String activityTitle;

    /**
     * First and Last bound start and end times as ranges; creation time has only a First bound.
     */
    private Long activityStartFirstTime;
    private Long activityStartLastTime;
    private Long activityEndFirstTime;
    private Long activityEndLastTime;
    private Long createFirstTime;
    /**
     * Integer, so leaving it unset sends null rather than 0.
     */
    private Integer sort;

    public void setMenuType(Integer menuType) {
        this.menuType = menuType;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public void setActivityType(List<String> activityType) {
        this.activityType = activityType;
    }

    public void setActivityStatus(List<String> activityStatus) {
        this.activityStatus = activityStatus;
    }

    public void setCreateFirstTime(Long createFirstTime) {
        this.createFirstTime = createFirstTime;
    }

    public void setActivityStartFirstTime(Long activityStartFirstTime) {
        this.activityStartFirstTime = activityStartFirstTime;
    }

    public void setActivityEndFirstTime(Long activityEndFirstTime) {
        this.activityEndFirstTime = activityEndFirstTime;
    }

    public void setActivityStartLastTime(Long activityStartLastTime) {
        this.activityStartLastTime = activityStartLastTime;
    }

    public void setActivityEndLastTime(Long activityEndLastTime) {
        this.activityEndLastTime = activityEndLastTime;
    }
}
