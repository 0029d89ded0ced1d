/*
 * Holds the fields of one sales opportunity as a mutable bean. It carries text ids for the
 * opportunity, customer, department and team, contact names, a source, a remark, an estimated
 * amount, two Long time values and two Integer codes. Each field is reached only through its own
 * getter and setter, with no checks, defaults or conversions, so every field stays null until it
 * is set. ChanceRequest nests an instance of it beside a TaskBean.
 */
package com.brarerix.crm.chance.model.request;

public class ChanceBean {
    /**
     * 商机名称
     */
    private String chanceName;
    /**
     * 商机id
     */
    private String chanceId;
    /**
     * 商机备注
     */
    private String chanceRemark;
    /**
     * 商机来源
     */
    private String chanceSource;
    /**
     * 客户id
     */
    private String customerId;
    /**
     * 预估销售金额
     */
    private String estimatedSalesAmount;
    /**
     * 预计签单日期
     */
    private Long expectedSigningDate;
    /**
     * Has no description of its own. Like expectedSigningDate it is a nullable Long, and this
     * class fixes no unit or epoch for it.
     */
    private Long getDate;
    /**
     * 部门id
     */
    private String organizationId;
    /**
     * 首要联系人
     */
    private String primaryContact;
    /**
     * 销售阶段
     */
    private Integer salesStage;
    /**
     * 其他联系人
     */
    private String secondaryContact;
    /**
     * 团队id
     */
    private String teamId;
    /**
     * 赢单概率
     */
    private Integer turnoverProbability;

    public String getChanceName() {
        return chanceName;
    }

    public void setChanceName(String chanceName) {
        this.chanceName = chanceName;
    }

    public String getChanceId() {
        return chanceId;
    }

    public void setChanceId(String chanceId) {
        this.chanceId = chanceId;
    }

    public String getChanceRemark() {
        return chanceRemark;
    }

    public void setChanceRemark(String chanceRemark) {
        this.chanceRemark = chanceRemark;
    }

    public String getChanceSource() {
        return chanceSource;
    }

    public void setChanceSource(String chanceSource) {
        this.chanceSource = chanceSource;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    /**
     * The amount travels as a String and is neither parsed nor checked here.
     */
    public String getEstimatedSalesAmount() {
        return estimatedSalesAmount;
    }

    public void setEstimatedSalesAmount(String estimatedSalesAmount) {
        this.estimatedSalesAmount = estimatedSalesAmount;
    }

    public Long getExpectedSigningDate() {
        return expectedSigningDate;
    }

    public void setExpectedSigningDate(Long expectedSigningDate) {
        this.expectedSigningDate = expectedSigningDate;
    }

    /**
     * Adding get to the field name gives getGetDate and setGetDate, so bean introspection sees the
     * property under the name getDate.
     */
    public Long getGetDate() {
        return getDate;
    }

    public void setGetDate(Long getDate) {
        this.getDate = getDate;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getPrimaryContact() {
        return primaryContact;
    }

    public void setPrimaryContact(String primaryContact) {
        this.primaryContact = primaryContact;
    }

    /**
     * Stage and win probability use Integer rather than int, so null can mean a value that was
     * never supplied instead of defaulting to 0.
     */
    public Integer getSalesStage() {
        return salesStage;
    }

    public void setSalesStage(Integer salesStage) {
        this.salesStage = salesStage;
    }

    public String getSecondaryContact() {
        return secondaryContact;
    }

    public void setSecondaryContact(String secondaryContact) {
        this.secondaryContact = secondaryContact;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public Integer getTurnoverProbability() {
        return turnoverProbability;
    }

    public void setTurnoverProbability(Integer turnoverProbability) {
        this.turnoverProbability = turnoverProbability;
    }
}
