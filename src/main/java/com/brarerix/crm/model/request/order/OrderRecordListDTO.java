/*
 * A setter-filled paging holder; teamId, pageNum and pageSize read 0 when unset, and orderName is
 * stored as given with no trimming.
 */
package com.brarerix.crm.model.request.order;

/**
 * Paging input for the orders of one customer, searched by name.
 */
public class OrderRecordListDTO {

    private long teamId;
    private String customerId;
    private int pageNum;
    private int pageSize;
    private String orderName;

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

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }
}
