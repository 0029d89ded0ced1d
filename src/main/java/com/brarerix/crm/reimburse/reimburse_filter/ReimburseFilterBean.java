/*
 * Holds the four filter values as plain text with getters and setters. Nothing is parsed or
 * checked here, so empty, null or reversed ranges pass through unchanged. Being Serializable lets
 * the whole filter be put into an Intent or Bundle.
 */
package com.brarerix.crm.reimburse.reimburse_filter;

import java.io.Serializable;

/**
 * The reimbursement filter: a date range and an amount range, as typed.
 */
public class ReimburseFilterBean implements Serializable {

    private String startTime;
    private String endTime;
    /**
     * The low and high amount bounds are kept as typed text; turning them into numbers is left to
     * whoever reads them.
     */
    private String backMoneyLowStr;
    private String backMoneyHighStr;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getBackMoneyLowStr() {
        return backMoneyLowStr;
    }

    public void setBackMoneyLowStr(String backMoneyLowStr) {
        this.backMoneyLowStr = backMoneyLowStr;
    }

    public String getBackMoneyHighStr() {
        return backMoneyHighStr;
    }

    public void setBackMoneyHighStr(String backMoneyHighStr) {
        this.backMoneyHighStr = backMoneyHighStr;
    }
}
