/*
 * Serializable carrier for the invoice filter criteria, passed as an intent extra between the
 * filter screen and its caller. Dates and amounts are stored as the raw text from the screen, and
 * stay null when their field was left empty.
 */
package com.brarerix.crm.invoice.invoice_filter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 发票筛选条件
 */
public class InvoiceFilterIntentModel implements Serializable {
    /**
     * Set when every type row except the select-all row was checked; it is false by default.
     */
    private boolean invoiceTypeIsAll;  //  发票类型是否全部

    /**
     * Starts empty and is only ever added to. The getter returns this same list, not a copy.
     */
    private List<String> invoiceTypeArr = new ArrayList<>(); //发票类型

    private String invoiceStartDate; //开票开始时间
    private String invoiceEndDate; //开票结束时间
    private String invoiceAmountLow; //最低金额
    private String invoiceAmountHigh; //最高金额


    public boolean isInvoiceTypeIsAll() {
        return invoiceTypeIsAll;
    }

    public void setInvoiceTypeIsAll(boolean invoiceTypeIsAll) {
        this.invoiceTypeIsAll = invoiceTypeIsAll;
    }

    public List<String> getInvoiceTypeArr() {
        return invoiceTypeArr;
    }

    /**
     * Despite its name, this adds one id per call rather than replacing the list, so calling it
     * twice with the same id stores that id twice.
     */
    public void setInvoiceTypeArr(String item) {
        this.invoiceTypeArr.add(item);
    }

    public String getInvoiceStartDate() {
        return invoiceStartDate;
    }

    public void setInvoiceStartDate(String invoiceStartDate) {
        this.invoiceStartDate = invoiceStartDate;
    }

    public String getInvoiceEndDate() {
        return invoiceEndDate;
    }

    public void setInvoiceEndDate(String invoiceEndDate) {
        this.invoiceEndDate = invoiceEndDate;
    }

    public String getInvoiceAmountLow() {
        return invoiceAmountLow;
    }

    public void setInvoiceAmountLow(String invoiceAmountLow) {
        this.invoiceAmountLow = invoiceAmountLow;
    }

    public String getInvoiceAmountHigh() {
        return invoiceAmountHigh;
    }

    public void setInvoiceAmountHigh(String invoiceAmountHigh) {
        this.invoiceAmountHigh = invoiceAmountHigh;
    }
}
