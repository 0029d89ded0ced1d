/*
 * Holds one page of reimbursements as rows with page and total counts; no setters exist, so fields
 * stay null or 0 unless set by reflection.
 */
package com.brarerix.crm.model.result.reimburse;

import java.util.List;

/**
 * One page of the reimbursement list.
 */
public class ReimburseManageVO {

    private List<ListBean> list;
    private int pages;
    private int total;

    public List<ListBean> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }

    public int getTotal() {
        return total;
    }

    public static class ListBean {

        private String expenseUserHeadUrl;
        private String expenseId;
        /**
         * expenseMoney is a String, like the expenseMoneyMin and expenseMoneyMax filters in
         * ReimburseManageListDTO, so amounts travel as text both ways.
         */
        private String expenseMoney;
        private String createTime;
        private String expenseUserName;
        /**
         * approveStatus and approveId are both Strings, the same shape the refund rows use.
         */
        private String approveStatus;
        private String approveId;

        public String getExpenseUserHeadUrl() {
            return expenseUserHeadUrl;
        }

        public String getExpenseId() {
            return expenseId;
        }

        public String getExpenseMoney() {
            return expenseMoney;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getExpenseUserName() {
            return expenseUserName;
        }

        public String getApproveStatus() {
            return approveStatus;
        }

        public String getApproveId() {
            return approveId;
        }
    }
}
