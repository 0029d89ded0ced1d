/*
 * Holds the choices of the company list's "more" filter as strings and string lists, so they can
 * travel in an Intent as one Serializable value. Every field starts as null, so an untouched
 * filter carries no values. Nothing here checks that the start date precedes the end date or that
 * the low amount is below the high one.
 */
package com.belmetec.esp.home.data_down.home_company_list;

import java.io.Serializable;
import java.util.List;

/**
 * 企业列表“更多”筛选：规模、类型、时间段与金额区间。
 */
public class DataDownCompanyListMoreFilterIntentModel implements Serializable {
    private List<String> companyScale;
    private List<String> workType;
    private String startDate;
    private String endDate;
    /**
     * Amounts are kept as the entered text and are not parsed, so "1000" and "1000.00" are
     * different values here.
     */
    private String payLowMoney;
    private String payHighMoney;

    public List<String> getCompanyScale() {
        return companyScale;
    }

    public void setCompanyScale(List<String> companyScale) {
        this.companyScale = companyScale;
    }

    public List<String> getWorkType() {
        return workType;
    }

    public void setWorkType(List<String> workType) {
        this.workType = workType;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getPayLowMoney() {
        return payLowMoney;
    }

    public void setPayLowMoney(String payLowMoney) {
        this.payLowMoney = payLowMoney;
    }

    public String getPayHighMoney() {
        return payHighMoney;
    }

    public void setPayHighMoney(String payHighMoney) {
        this.payHighMoney = payHighMoney;
    }
}
