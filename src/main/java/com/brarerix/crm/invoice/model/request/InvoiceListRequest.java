/*
 * Holds the filters and paging for an invoice list query, which the presenter posts as the request
 * body. Most fields have only setters, but the start and end dates also have getters, so callers
 * can read back a chosen range. String and Long fields left unset stay null, while limit and page
 * stay 0.
 */
package com.brarerix.crm.invoice.model.request;

import java.util.List;

public class InvoiceListRequest {

    // 模式标识
    private String menuType;

    private String customerId;
    // 综合查询
    private String comprehensiveSearch;
    // 开票开始时间
    private Long invoiceStartDate;
    // 开票结束时间
    private Long invoiceEndDate;


    // 小组id
    private String teamId;
    // 企业id
    private String organizationId;
    // 分页大小
    private int limit;
    // 当前页编号
    private int page;
    // 发票的金额最高
    private String invoiceAmountHigh;
    // 发票的金额最低
    private String invoiceAmountLow;
    // 发票的归属人
    private String invoiceBelongto;
    // 发票的编码
    private String invoiceNumber;

    /**
     * Several invoice types can be filtered at once through this list. The setter stores the
     * caller's list reference, so later changes to that list show up here.
     */
    private List<String> invoiceTypeArr;
    // 订单的归属人
    private String orderBelongto;
    // 订单的名字
    private String orderName;
    // 订单的id
    private String orderId;


    public void setMenuType(String menuType) {
        this.menuType = menuType;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setComprehensiveSearch(String comprehensiveSearch) {
        this.comprehensiveSearch = comprehensiveSearch;
    }

    /**
     * The date range uses boxed Long, so an unset bound stays null rather than becoming 0.
     */
    public Long getInvoiceStartDate() {
        return invoiceStartDate;
    }

    public void setInvoiceStartDate(Long invoiceStartDate) {
        this.invoiceStartDate = invoiceStartDate;
    }

    public Long getInvoiceEndDate() {
        return invoiceEndDate;
    }

    public void setInvoiceEndDate(Long invoiceEndDate) {
        this.invoiceEndDate = invoiceEndDate;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    /**
     * limit and page are primitive ints, so an unset value is 0, not null. Nothing here checks
     * that they are positive.
     */
    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Amount bounds are Strings. Nothing here checks their number format or that the low bound is
     * not above the high one.
     */
    public void setInvoiceAmountHigh(String invoiceAmountHigh) {
        this.invoiceAmountHigh = invoiceAmountHigh;
    }

    public void setInvoiceAmountLow(String invoiceAmountLow) {
        this.invoiceAmountLow = invoiceAmountLow;
    }

    public void setInvoiceBelongto(String invoiceBelongto) {
        this.invoiceBelongto = invoiceBelongto;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public void setInvoiceTypeArr(List<String> invoiceTypeArr) {
        this.invoiceTypeArr = invoiceTypeArr;
    }

    public void setOrderBelongto(String orderBelongto) {
        this.orderBelongto = orderBelongto;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
