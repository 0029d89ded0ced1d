/*
 * Holds one page of orders awaiting payment: a headline amount, two counts, paging values and
 * ListEntity rows giving each order's name, amount, amount still awaited, sign date, owner and
 * customer. All values are exposed by getters only and none is computed in the class.
 */
package com.brarerix.crm.model.result.add_record;

import java.util.List;

public class PendingPaymentRecordVO {
    /**
     * titleMoney is a String, not derived from the rows' amounts.
     */
    private String titleMoney;

    /**
     * sumSizeNumber and sumStripNumber are separate ints, left at 0 when never filled.
     */
    private int sumSizeNumber;

    private int sumStripNumber;

    private int pages;

    private int pageTotal;

    private List<ListEntity> list;

    public String getTitleMoney() {
        return titleMoney;
    }

    public int getSumSizeNumber() {
        return sumSizeNumber;
    }

    public int getSumStripNumber() {
        return sumStripNumber;
    }

    public int getPages() {
        return pages;
    }

    public int getPageTotal() {
        return pageTotal;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * Unlike the other record classes' rows, ListEntity here is a static nested class, so rows can
     * be created without a PendingPaymentRecordVO instance.
     */
    public static class ListEntity {
        private String orderId;

        private String orderName;

        private String orderMoney;

        /**
         * waitMoney and orderMoney are independent Strings, with no check that the awaited amount
         * fits within the order amount.
         */
        private String waitMoney;

        private String signBillDate;

        private String userId;

        private String userName;

        private String userHeadUrl;

        private String customerId;

        private String customerName;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderName() {
            return orderName;
        }

        public String getOrderMoney() {
            return orderMoney;
        }

        public String getWaitMoney() {
            return waitMoney;
        }

        public String getSignBillDate() {
            return signBillDate;
        }

        public String getCustomerId() {
            return customerId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getUserId() {return userId;}

        public String getUserName() {return userName;}

        public String getUserHeadUrl() {return userHeadUrl;}
    }

}
