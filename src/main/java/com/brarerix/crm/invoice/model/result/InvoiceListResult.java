/*
 * Holds one page of invoice rows along with total and pages; getList hands back the stored list,
 * not a copy.
 */
package com.brarerix.crm.invoice.model.result;

import java.util.List;

/**
 * One page of the invoice list.
 */
public class InvoiceListResult {

    private List<InvoiceListBean> list;
    private int pages;
    private int total;

    public List<InvoiceListBean> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }

    public int getTotal() {
        return total;
    }
}
