/*
 * Holds an order's money figures as Strings: six amounts (total, refund, cost, expense, back pay,
 * uncollected) and six fields with a Unit suffix, listed in the same order.
 */
package com.brarerix.crm.model.result.order;

public class OrderMoneyVo {

    /**
     * Amounts are text, so any arithmetic between them needs parsing, and the class keeps no
     * relation between them; each amount and its unit string are also stored separately.
     */
    private String orderTotalPrice;
    private String refundAmount;
    private String costAmount;
    private String expenseMoney;
    private String backPayMoney;
    private String uncollectedAmount;
    private String orderTotalUnit;
    private String refundAmountUnit;
    private String costAmountUnit;
    private String expenseMoneyUnit;
    private String backPayMoneyUnit;
    private String uncollectedAmountUnit;

    public String getOrderTotalPrice() {
        return orderTotalPrice;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public String getCostAmount() {
        return costAmount;
    }

    public String getExpenseMoney() {
        return expenseMoney;
    }

    public String getBackPayMoney() {
        return backPayMoney;
    }

    public String getUncollectedAmount() {
        return uncollectedAmount;
    }

    public String getOrderTotalUnit() {
        return orderTotalUnit;
    }

    public String getRefundAmountUnit() {
        return refundAmountUnit;
    }

    public String getCostAmountUnit() {
        return costAmountUnit;
    }

    public String getExpenseMoneyUnit() {
        return expenseMoneyUnit;
    }

    public String getBackPayMoneyUnit() {
        return backPayMoneyUnit;
    }

    public String getUncollectedAmountUnit() {
        return uncollectedAmountUnit;
    }
}
