/*
 * Holds three incubator figures as strings behind plain accessors, with no parsing or range
 * checks.
 */
package com.brarerix.common.create_team.model;

public class TeamCarrierDTO {
    /**
     * Numbers are kept as text, so "1500.5" or an empty string is stored exactly as given; turning
     * a value into a number is left to whoever reads it.
     */
    private String incubatorDisposableArea;//孵化场地面积（㎡）
    private String incubatorCompanyAmount;//累计入孵企业数量（家）
    private String incubatorGraduatedCompanyAmount;//毕业企业数量（家）

    public String getIncubatorDisposableArea() {
        return incubatorDisposableArea;
    }

    public void setIncubatorDisposableArea(String incubatorDisposableArea) {
        this.incubatorDisposableArea = incubatorDisposableArea;
    }

    public String getIncubatorCompanyAmount() {
        return incubatorCompanyAmount;
    }

    public void setIncubatorCompanyAmount(String incubatorCompanyAmount) {
        this.incubatorCompanyAmount = incubatorCompanyAmount;
    }

    public String getIncubatorGraduatedCompanyAmount() {
        return incubatorGraduatedCompanyAmount;
    }

    public void setIncubatorGraduatedCompanyAmount(String incubatorGraduatedCompanyAmount) {
        this.incubatorGraduatedCompanyAmount = incubatorGraduatedCompanyAmount;
    }
}
