/*
 * A setter-filled holder of product filters; productIds alone also has a getter, which returns the
 * same list reference that setProductIds stored.
 */
package com.brarerix.crm.model.request.product;

import java.util.List;

/**
 * Filter, sort and paging input for product lists.
 */
public class ProductListDTO {

    private long teamId;
    private int pageNum;
    private int pageSize;
    private String productName;
    /**
     * likeType is a plain int that reads 0 when unset and is not range-checked.
     */
    private int likeType;
    private String productNumber;
    /**
     * Because getProductIds returns the stored reference, changes made through the returned list
     * also change this object's list.
     */
    private List<String> productIds;
    private int sort;
    /**
     * The department, order and chance filters are three separate lists, each kept as passed.
     */
    private List<Long> belongToDepartments;
    private List<String> belongToOrderIds;
    private List<String> belongToChanceIds;

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setLikeType(int likeType) {
        this.likeType = likeType;
    }

    public void setProductNumber(String productNumber) {
        this.productNumber = productNumber;
    }

    public List<String> getProductIds() {
        return productIds;
    }

    public void setProductIds(List<String> productIds) {
        this.productIds = productIds;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setBelongToDepartments(List<Long> belongToDepartments) {
        this.belongToDepartments = belongToDepartments;
    }

    public void setBelongToOrderIds(List<String> belongToOrderIds) {
        this.belongToOrderIds = belongToOrderIds;
    }

    public void setBelongToChanceIds(List<String> belongToChanceIds) {
        this.belongToChanceIds = belongToChanceIds;
    }
}
