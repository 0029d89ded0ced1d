/*
 * Three setters fill the request; pageNumber and pageSize are ints that read 0 until set, and no
 * value is range-checked.
 */
package com.brarerix.crm.model.request.consumer_manage;

/**
 * Paging input for the collaborators of a customer.
 */
public class QueryCooperationListDTO {

    private String customerId;
    private int pageNumber;
    private int pageSize;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
