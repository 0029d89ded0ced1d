/*
 * Holds four intellectual property figures as strings behind plain getters and setters.
 */
package com.brarerix.common.create_team.model;

public class TeamIntellectualDTO {

    /**
     * Counts and the amount are stored as text without parsing, so values such as "12" or "" pass
     * through unchanged.
     */
    private String trademarkCount;//注册商标数量（个）
    private String patentCount;//专利数量（个）
    private String softwareCount;//软著数量（个）
    private String propertyAmount;//知识产权合同金额（万元）

    public String getPropertyAmount() {
        return propertyAmount;
    }

    public void setPropertyAmount(String propertyAmount) {
        this.propertyAmount = propertyAmount;
    }

    public String getPatentCount() {
        return patentCount;
    }

    public void setPatentCount(String patentCount) {
        this.patentCount = patentCount;
    }

    public String getTrademarkCount() {
        return trademarkCount;
    }

    public void setTrademarkCount(String trademarkCount) {
        this.trademarkCount = trademarkCount;
    }

    public String getSoftwareCount() {
        return softwareCount;
    }

    public void setSoftwareCount(String softwareCount) {
        this.softwareCount = softwareCount;
    }
}
