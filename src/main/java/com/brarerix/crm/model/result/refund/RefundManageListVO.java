/*
 * Holds one page of refunds with page and total counts; each row pairs description texts with the
 * raw approval status and approval id. It has getters only, so fields read null or 0 unless set by
 * reflection.
 */
package com.brarerix.crm.model.result.refund;

import java.util.List;

/**
 * One page of the refund list.
 */
public class RefundManageListVO {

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

        private String refundDate;
        /**
         * refundAmount and refundDate are text; nothing here parses them.
         */
        private String refundAmount;
        private String refundBelongtoDesc;
        private String refundTypeDesc;
        private String customerName;
        /**
         * approveStatusDesc and approveStatus are both Strings, so comparing the raw status needs
         * string equality, not ==.
         */
        private String approveStatusDesc;
        private String approveStatus;
        private String approveId;

        public String getRefundDate() {
            return refundDate;
        }

        public String getRefundAmount() {
            return refundAmount;
        }

        public String getRefundBelongtoDesc() {
            return refundBelongtoDesc;
        }

        public String getRefundTypeDesc() {
            return refundTypeDesc;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getApproveStatusDesc() {
            return approveStatusDesc;
        }

        public String getApproveStatus() {
            return approveStatus;
        }

        public String getApproveId() {
            return approveId;
        }
    }
}
