/*
 * Bundles six per-order totals (cost, back pay, invoice, task, refund and product) as boxed
 * Integers, readable only through getters.
 */
package com.brarerix.crm.model.result.order;

import java.io.Serializable;

public class OrderDetailTotalBean implements Serializable {

    /**
     * Boxed Integer fields can be null, and unboxing a null one into an int throws
     * NullPointerException.
     */
    private Integer costTotal;
    private Integer backPayTotal;
    private Integer invoiceTotal;
    private Integer taskTotal;
    private Integer refundTotal;
    private Integer productTotal;

    public Integer getTaskTotal() {
        return taskTotal;
    }

    public Integer getProductTotal() {
        return productTotal;
    }

    public Integer getBackPayTotal() {
        return backPayTotal;
    }

    public Integer getInvoiceTotal() {
        return invoiceTotal;
    }

    public Integer getCostTotal() {
        return costTotal;
    }

    public Integer getRefundTotal() {
        return refundTotal;
    }

}
