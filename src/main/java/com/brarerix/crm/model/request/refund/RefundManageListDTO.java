/*
 * Carries the scope, paging and filter values for a refund list query: team and organization,
 * order name or id, a refund date range, an amount range and a list of refund types, each written
 * through its own setter.
 */
package com.brarerix.crm.model.request.refund;

import java.util.List;

public class RefundManageListDTO {
    private Long teamId;
    private Long organizationId;
    /**
     * page and limit are primitive ints, so an unset value is 0 rather than null, and nothing here
     * rejects zero or negative values.
     */
    private int page;
    private int limit;
    private String orderName;
    private Long refundStartDate;
    private Long refundEndDate;
    /**
     * Amount bounds are Strings, so the range is checked for neither order nor number format here.
     */
    private String refundStartAmount;
    private String refundEndAmount;
    /**
     * The type list may be null or empty, and the list reference is stored as given, not copied.
     */
    private List<Integer> refundTypeArr;
    private String orderId;

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public void setRefundStartDate(Long refundStartDate) {
        this.refundStartDate = refundStartDate;
    }

    public void setRefundEndDate(Long refundEndDate) {
        this.refundEndDate = refundEndDate;
    }

    public void setRefundStartAmount(String refundStartAmount) {
        this.refundStartAmount = refundStartAmount;
    }

    public void setRefundEndAmount(String refundEndAmount) {
        this.refundEndAmount = refundEndAmount;
    }

    public void setRefundTypeArr(List<Integer> refundTypeArr) {
        this.refundTypeArr = refundTypeArr;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
