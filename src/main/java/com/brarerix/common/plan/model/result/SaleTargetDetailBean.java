/*
 * Assembles the sales target detail view from an order amount, return condition text and three
 * nested parts: chart figures, personal details and team details. The nested parts can be replaced
 * through setters, while the two strings are read-only here. Each nested reference stays null
 * until set, so callers reading a part need a null check.
 */
package com.brarerix.common.plan.model.result;

public class SaleTargetDetailBean {

    private String orderMoney;
    private String backMoneyCondition;
    /**
     * The chart part carries only target and finished performance, and the personal part repeats
     * those figures with order count and period, so both need filling from the same source to
     * agree.
     */
    private ChartModelBean chartModel;
    private PersonalDetailsModelBean personalDetailsModel;
    private TeamDetailsModel teamDetailsModel;

    public String getOrderMoney() {
        return orderMoney;
    }

    public String getBackMoneyCondition() {
        return backMoneyCondition;
    }

    public ChartModelBean getChartModel() {
        return chartModel;
    }

    public void setChartModel(ChartModelBean chartModel) {
        this.chartModel = chartModel;
    }

    public PersonalDetailsModelBean getPersonalDetailsModel() {
        return personalDetailsModel;
    }

    public void setPersonalDetailsModel(PersonalDetailsModelBean personalDetailsModel) {
        this.personalDetailsModel = personalDetailsModel;
    }

    public TeamDetailsModel getTeamDetailsModel() {
        return teamDetailsModel;
    }

    public void setTeamDetailsModel(TeamDetailsModel teamDetailsModel) {
        this.teamDetailsModel = teamDetailsModel;
    }
}
