/*
 * Holds one year's operating figures for a team. Every value, the year included, is a String as
 * received, so any sum or comparison must parse it first, and each is null until its setter runs.
 * It does not implement Serializable, so it cannot go into a Bundle as a Serializable.
 */
package com.brarerix.common.create_team.model;

/**
 * 团队某一年的经营数据。
 */
public class ManageListBean {
    /**
     * This is text, not a number, so ordering rows by it needs parsing or years of equal length.
     */
    private String year;
    private String totalAsset;
    private String netProfit;
    private String operatingIncome;
    private String mainBusinessIncome;
    private String tax;
    private String developInput;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getTotalAsset() {
        return totalAsset;
    }

    public void setTotalAsset(String totalAsset) {
        this.totalAsset = totalAsset;
    }

    public String getNetProfit() {
        return netProfit;
    }

    public void setNetProfit(String netProfit) {
        this.netProfit = netProfit;
    }

    public String getOperatingIncome() {
        return operatingIncome;
    }

    public void setOperatingIncome(String operatingIncome) {
        this.operatingIncome = operatingIncome;
    }

    public String getMainBusinessIncome() {
        return mainBusinessIncome;
    }

    public void setMainBusinessIncome(String mainBusinessIncome) {
        this.mainBusinessIncome = mainBusinessIncome;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getDevelopInput() {
        return developInput;
    }

    public void setDevelopInput(String developInput) {
        this.developInput = developInput;
    }
}
