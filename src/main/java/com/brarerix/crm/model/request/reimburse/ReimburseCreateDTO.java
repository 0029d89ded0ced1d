/*
 * Extends BaseAddApproveDTO with reimbursement fields, filled through setters that store their
 * arguments without checks. The claimed costs are a list of the nested CostDetail holder, and each
 * cost carries its own customer id and name, separate from the outer ones. Amounts are held as
 * strings throughout, so this class neither sums the cost lines nor compares them with
 * expenseMoney.
 */
package com.brarerix.crm.model.request.reimburse;

import com.brarerix.oa.model.request.approval.BaseAddApproveDTO;

import java.util.List;

/**
 * Customer reimbursement approval request: the approval fields of BaseAddApproveDTO plus the
 * reimbursement, its customer and the costs it claims.
 */
public class ReimburseCreateDTO extends BaseAddApproveDTO {

    /**
     * expenseUser is a primitive long that reads 0 when unset, while expenseOrganizationId is a
     * Long that may be null.
     */
    private long expenseUser;
    private String expenseName;
    private Long expenseOrganizationId;
    private String expenseOrganizationName;
    /**
     * expenseType is a plain int, 0 when unset, with no range check.
     */
    private int expenseType;
    private List<CostDetail> cost;
    /**
     * expenseMoney and trueExpenseMoney are two separate strings, and nothing here derives one
     * from the other.
     */
    private String expenseMoney;
    private String trueExpenseMoney;
    private String customerId;
    private String customerName;
    private String expenseComment;

    public void setExpenseUser(long expenseUser) {
        this.expenseUser = expenseUser;
    }

    public void setExpenseName(String expenseName) {
        this.expenseName = expenseName;
    }

    public void setExpenseOrganizationId(Long expenseOrganizationId) {
        this.expenseOrganizationId = expenseOrganizationId;
    }

    public void setExpenseOrganizationName(String expenseOrganizationName) {
        this.expenseOrganizationName = expenseOrganizationName;
    }

    public void setExpenseType(int expenseType) {
        this.expenseType = expenseType;
    }

    public void setCost(List<CostDetail> cost) {
        this.cost = cost;
    }

    public void setExpenseMoney(String expenseMoney) {
        this.expenseMoney = expenseMoney;
    }

    public void setTrueExpenseMoney(String trueExpenseMoney) {
        this.trueExpenseMoney = trueExpenseMoney;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setExpenseComment(String expenseComment) {
        this.expenseComment = expenseComment;
    }

    /**
     * One cost line; its amounts are strings, and costDate is a primitive long that reads 0 when
     * unset.
     */
    public static class CostDetail {

        private String costId;
        private String costName;
        private String customerId;
        private String customerName;
        private String costAmount;
        private String costTrueAmount;
        private long costDate;

        public void setCostId(String costId) {
            this.costId = costId;
        }

        public void setCostName(String costName) {
            this.costName = costName;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setCostAmount(String costAmount) {
            this.costAmount = costAmount;
        }

        public void setCostTrueAmount(String costTrueAmount) {
            this.costTrueAmount = costTrueAmount;
        }

        public void setCostDate(long costDate) {
            this.costDate = costDate;
        }
    }
}
