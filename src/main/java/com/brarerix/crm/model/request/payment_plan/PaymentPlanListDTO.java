/*
 * A setter-filled holder with no validation; its int and long fields read 0 when unset.
 */
package com.brarerix.crm.model.request.payment_plan;

import java.util.List;

/**
 * Filter, sort and paging input for the payment plan list.
 */
public class PaymentPlanListDTO {

    private int page;
    private int pageSize;
    private String keyword;
    private int menuType;
    private int sort;
    /**
     * backPayPlanStatus is a list of Integer codes stored by reference, empty or null included.
     */
    private List<Integer> backPayPlanStatus;
    private String orderId;
    /**
     * startTime and endTime default to 0 and are not checked against each other.
     */
    private long startTime;
    private long endTime;

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setMenuType(int menuType) {
        this.menuType = menuType;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setBackPayPlanStatus(List<Integer> backPayPlanStatus) {
        this.backPayPlanStatus = backPayPlanStatus;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
