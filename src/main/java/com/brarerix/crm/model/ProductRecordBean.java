/*
 * Holds one order or quote record as plain mutable state, with each field read and written only
 * through its own getter and setter pair. Nothing here validates, defaults or derives a value.
 * Prices and the product count are kept as strings exactly as supplied, so any arithmetic on them
 * must parse them first.
 */
package com.brarerix.crm.model;

import java.util.List;

public class ProductRecordBean {

    /**
     * The boxed Integer and Long fields stay null until set, so callers that unbox them must check
     * for null first.
     */
    private Integer chanceFromType;
    private String orderId;
    private Integer orderDetailType;
    private String chanceId;
    /**
     * Kept as text like the total price below; nothing here checks that it holds a number.
     */
    private String orderStandardPrice;
    private String orderTotalPrice;
    private String productIdsTotalNumber;
    private Long teamId;
    private Long organizationId;

    public Integer getOrderDetailType() {
        return orderDetailType;
    }

    public void setOrderDetailType(Integer orderDetailType) {
        this.orderDetailType = orderDetailType;
    }

    public Integer getChanceFromType() {
        return chanceFromType;
    }

    public void setChanceFromType(Integer chanceFromType) {
        this.chanceFromType = chanceFromType;
    }

    /**
     * Returns the same list instance the setter stored, or null if none was ever set; the field
     * itself is declared further down the class.
     */
    public List<ProductRecordListBean> getQueryOrderQuoteVOList() {
        return queryOrderQuoteVOList;
    }

    /**
     * Stores the caller's list reference without copying, so later changes to that list show
     * through the getter.
     */
    public void setQueryOrderQuoteVOList(List<ProductRecordListBean> queryOrderQuoteVOList) {
        this.queryOrderQuoteVOList = queryOrderQuoteVOList;
    }

    private List<ProductRecordListBean> queryOrderQuoteVOList;

    public String getOrderStandardPrice() {
        return orderStandardPrice;
    }

    public void setOrderStandardPrice(String orderStandardPrice) {
        this.orderStandardPrice = orderStandardPrice;
    }

    public String getOrderTotalPrice() {
        return orderTotalPrice;
    }

    public void setOrderTotalPrice(String orderTotalPrice) {
        this.orderTotalPrice = orderTotalPrice;
    }

    public String getProductIdsTotalNumber() {
        return productIdsTotalNumber;
    }

    public void setProductIdsTotalNumber(String productIdsTotalNumber) {
        this.productIdsTotalNumber = productIdsTotalNumber;
    }

    public Long getTeamId() {
        return teamId;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public Long getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getChanceId() {
        return chanceId;
    }

    public void setChanceId(String chanceId) {
        this.chanceId = chanceId;
    }
}
