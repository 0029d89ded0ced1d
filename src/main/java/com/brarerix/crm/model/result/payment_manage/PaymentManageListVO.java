/*
 * Holds one page of received payments as rows plus total and page counts; there are no setters, so
 * unset fields read null or 0.
 */
package com.brarerix.crm.model.result.payment_manage;

import java.util.List;

/**
 * One page of the payments received.
 */
public class PaymentManageListVO {

    private int total;
    private List<ListBean> list;
    private int pages;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }

    /**
     * Each row carries seven of the fields of PaymentManageDetailVO under the same names and
     * types, including backPayRecordId.
     */
    public static class ListBean {

        private String viewBackPayRecordName;
        private String backPayTime;
        /**
         * The amount and time are text, so no parsing happens here.
         */
        private String backPayMoney;
        private String viewPayType;
        private String createUserUrl;
        private String createByName;
        private String backPayRecordId;

        public String getViewBackPayRecordName() {
            return viewBackPayRecordName;
        }

        public String getBackPayTime() {
            return backPayTime;
        }

        public String getBackPayMoney() {
            return backPayMoney;
        }

        public String getViewPayType() {
            return viewPayType;
        }

        public String getCreateUserUrl() {
            return createUserUrl;
        }

        public String getCreateByName() {
            return createByName;
        }

        public String getBackPayRecordId() {
            return backPayRecordId;
        }
    }
}
