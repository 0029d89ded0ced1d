/*
 * A setter-filled holder of order list filters. No setter validates, and every numeric field is a
 * primitive, so an unset one reads 0 and cannot be told apart from an explicit 0.
 */
package com.brarerix.crm.model.request.order;

import java.util.List;

/**
 * Filter, sort and paging input for order lists.
 */
public class OrderManageListDTO {

    private long teamId;
    private String customerId;
    private int pageNum;
    private int pageSize;
    private String chanceId;
    /**
     * joinUser holds a single id while joinUserList holds many; the two are set separately, and
     * nothing here reconciles them.
     */
    private long joinUser;
    private int type;
    private String orderName;
    /**
     * type and sort are plain ints with no range check here.
     */
    private int sort;
    /**
     * Both list filters are stored as the caller's list reference, empty or null included.
     */
    private List<String> orderPaymentList;
    private List<Long> joinUserList;
    private String yearPlanId;
    private String quarterPlanId;
    private String monthPlanId;
    /**
     * The creation time range defaults to 0 at both ends when unset, and nothing checks that the
     * start is not after the end.
     */
    private long createStartTime;
    private long createEndTime;

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setChanceId(String chanceId) {
        this.chanceId = chanceId;
    }

    public void setJoinUser(long joinUser) {
        this.joinUser = joinUser;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setOrderPaymentList(List<String> orderPaymentList) {
        this.orderPaymentList = orderPaymentList;
    }

    public void setJoinUserList(List<Long> joinUserList) {
        this.joinUserList = joinUserList;
    }

    public void setYearPlanId(String yearPlanId) {
        this.yearPlanId = yearPlanId;
    }

    public void setQuarterPlanId(String quarterPlanId) {
        this.quarterPlanId = quarterPlanId;
    }

    public void setMonthPlanId(String monthPlanId) {
        this.monthPlanId = monthPlanId;
    }

    public void setCreateStartTime(long createStartTime) {
        this.createStartTime = createStartTime;
    }

    public void setCreateEndTime(long createEndTime) {
        this.createEndTime = createEndTime;
    }
}
