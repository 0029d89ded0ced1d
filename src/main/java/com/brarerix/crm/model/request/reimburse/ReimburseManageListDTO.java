/*
 * Carries the filters and page position for a reimbursement list query. It has setters but no
 * getters, so code outside the class can read its fields only by reflection on the private fields.
 */
package com.brarerix.crm.model.request.reimburse;

/**
 * Filter and paging input for the reimbursement list.
 */
public class ReimburseManageListDTO {

    private int type;
    private int pageNum;
    private int pageSize;
    private String expenseId;
    /**
     * Boxed Long, so an unset start or end time stays null, while the unset int fields read 0.
     */
    private Long startTime;
    private Long endTime;
    /**
     * The money bounds are kept as text, so this class does no numeric parsing and no
     * min-below-max check.
     */
    private String expenseMoneyMin;
    private String expenseMoneyMax;

    public void setType(int type) {
        this.type = type;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setExpenseId(String expenseId) {
        this.expenseId = expenseId;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setExpenseMoneyMin(String expenseMoneyMin) {
        this.expenseMoneyMin = expenseMoneyMin;
    }

    public void setExpenseMoneyMax(String expenseMoneyMax) {
        this.expenseMoneyMax = expenseMoneyMax;
    }
}
