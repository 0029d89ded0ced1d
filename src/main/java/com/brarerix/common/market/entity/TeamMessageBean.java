/*
 * Holds one team's purchase record as plain fields: identifiers for the team, company, combo and
 * upgrade, along with the company name, purchase figures, order expiration time and a telephone.
 * It has no behaviour and, unlike several sibling entities, does not implement Serializable.
 */
package com.brarerix.common.market.entity;

public class TeamMessageBean {

    /**
     * Every field is a wrapper type or a String, so each one reads as null until set. A caller
     * that unboxes getBuyPeople() or getBuyDuration() into an int gets a NullPointerException on a
     * never-set value.
     */
    private Long id;
    private Long companyId;
    private String companyName;
    private Integer puyObject;
    private Integer buyPeople;
    private Integer buyConfig;
    private Integer buyDuration;
    /**
     * Kept as a String, so no date parsing or validation happens here; the text is stored and
     * returned exactly as set.
     */
    private String orderExpirationTime;
    private String comboName;
    private Long comboId;
    private Long upgradeId;
    /**
     * A String keeps leading zeros and symbols such as a leading plus sign, which a numeric type
     * would drop.
     */
    private String telePhone;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public Integer getPuyObject() {
        return puyObject;
    }

    public void setPuyObject(Integer puyObject) {
        this.puyObject = puyObject;
    }

    public Integer getBuyPeople() {
        return buyPeople;
    }

    public void setBuyPeople(Integer buyPeople) {
        this.buyPeople = buyPeople;
    }

    public Integer getBuyConfig() {
        return buyConfig;
    }

    public void setBuyConfig(Integer buyConfig) {
        this.buyConfig = buyConfig;
    }

    public Integer getBuyDuration() {
        return buyDuration;
    }

    public void setBuyDuration(Integer buyDuration) {
        this.buyDuration = buyDuration;
    }

    public String getOrderExpirationTime() {
        return orderExpirationTime;
    }

    public void setOrderExpirationTime(String orderExpirationTime) {
        this.orderExpirationTime = orderExpirationTime;
    }

    public String getComboName() {
        return comboName;
    }

    public void setComboName(String comboName) {
        this.comboName = comboName;
    }

    public Long getComboId() {
        return comboId;
    }

    public void setComboId(Long comboId) {
        this.comboId = comboId;
    }

    public Long getUpgradeId() {
        return upgradeId;
    }

    public void setUpgradeId(Long upgradeId) {
        this.upgradeId = upgradeId;
    }

    public String getTelePhone() {
        return telePhone;
    }

    public void setTelePhone(String telePhone) {
        this.telePhone = telePhone;
    }
}
