/*
 * Holds six per-order record counts (products, back pays, invoices, refunds, costs and follow-ups)
 * as Strings read through getters.
 */
package com.brarerix.crm.model.result.order;

public class OrderMoreRecordNumVO {


    private String orderProductNum;
    private String backPayNum;
    private String invoiceNum;
    private String refundNum;
    private String costNum;
    /**
     * orderFollowNum is a String here but an int in OrderDetailVO, so moving it across needs
     * parsing.
     */
    private String orderFollowNum;

    public String getOrderProductNum() {
        return orderProductNum;
    }

    public String getBackPayNum() {
        return backPayNum;
    }

    public String getInvoiceNum() {
        return invoiceNum;
    }

    public String getRefundNum() {
        return refundNum;
    }

    public String getCostNum() {
        return costNum;
    }

    public String getOrderFollowNum() {
        return orderFollowNum;
    }
}
