/*
 * Holds the fields for turning a clue into a customer record, tied back to the clue by clueId. It
 * is a plain bean with one getter and one setter per field and no logic or checks, so any field
 * may stay null until set. Numeric fields use Integer and Long wrappers rather than primitives,
 * which is what lets them stay null.
 */
package com.brarerix.crm.thread.model.request;

public class ConvertConsumerRequest {

    /**
     * Ties this request to the clue it is built from.
     */
    private String clueId;
    private String customerAddress;
    private String customerBelongto;
    /**
     * Level, scale and star class are plain Integers; this class enforces no range on them.
     */
    private Integer customerLevel;
    private String customerName;
    /**
     * The parent id is a String, unlike the Long organization and team ids below.
     */
    private String customerParentId;
    /**
     * customerRegion sits beside separate province, city and area codes; nothing here keeps the
     * text and the codes consistent, so callers should set them together.
     */
    private String customerRegion;
    private String customerRegionAreaCode;
    private String customerRegionCityCode;
    private String customerRegionProvinceCode;
    private String customerRemark;
    private Integer customerScale;
    private String customerSource;
    private Integer customerStarClass;
    /**
     * Status, type and source are free strings; no set of allowed values is checked here.
     */
    private String customerStatus;
    private String customerType;
    private String industryId;
    /**
     * latX and latY are kept as strings, so any number formatting is up to the caller.
     */
    private String latX;
    private String latY;
    /**
     * organizationId and teamId are Long here, while SaveClueDTO holds same-named fields as
     * String, so values must be converted when moving between the two.
     */
    private Long organizationId;
    /**
     * primaryContact is stored as given; nothing links it to the contact fields of SaveClueDTO.
     */
    private String primaryContact;
    private Long teamId;
    private Integer userHeadUrl;

    public String getClueId() {
        return clueId;
    }

    /**
     * Setters overwrite without checks, so the last value set before sending wins.
     */
    public void setClueId(String clueId) {
        this.clueId = clueId;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public String getCustomerBelongto() {
        return customerBelongto;
    }

    public void setCustomerBelongto(String customerBelongto) {
        this.customerBelongto = customerBelongto;
    }

    public Integer getCustomerLevel() {
        return customerLevel;
    }

    public void setCustomerLevel(Integer customerLevel) {
        this.customerLevel = customerLevel;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerParentId() {
        return customerParentId;
    }

    public void setCustomerParentId(String customerParentId) {
        this.customerParentId = customerParentId;
    }

    public String getCustomerRegion() {
        return customerRegion;
    }

    public void setCustomerRegion(String customerRegion) {
        this.customerRegion = customerRegion;
    }

    public String getCustomerRegionAreaCode() {
        return customerRegionAreaCode;
    }

    public void setCustomerRegionAreaCode(String customerRegionAreaCode) {
        this.customerRegionAreaCode = customerRegionAreaCode;
    }

    public String getCustomerRegionCityCode() {
        return customerRegionCityCode;
    }

    public void setCustomerRegionCityCode(String customerRegionCityCode) {
        this.customerRegionCityCode = customerRegionCityCode;
    }

    public String getCustomerRegionProvinceCode() {
        return customerRegionProvinceCode;
    }

    public void setCustomerRegionProvinceCode(String customerRegionProvinceCode) {
        this.customerRegionProvinceCode = customerRegionProvinceCode;
    }

    public String getCustomerRemark() {
        return customerRemark;
    }

    public void setCustomerRemark(String customerRemark) {
        this.customerRemark = customerRemark;
    }

    public Integer getCustomerScale() {
        return customerScale;
    }

    public void setCustomerScale(Integer customerScale) {
        this.customerScale = customerScale;
    }

    public String getCustomerSource() {
        return customerSource;
    }

    public void setCustomerSource(String customerSource) {
        this.customerSource = customerSource;
    }

    public Integer getCustomerStarClass() {
        return customerStarClass;
    }

    public void setCustomerStarClass(Integer customerStarClass) {
        this.customerStarClass = customerStarClass;
    }

    public String getCustomerStatus() {
        return customerStatus;
    }

    public void setCustomerStatus(String customerStatus) {
        this.customerStatus = customerStatus;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getIndustryId() {
        return industryId;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public String getLatX() {
        return latX;
    }

    public void setLatX(String latX) {
        this.latX = latX;
    }

    public String getLatY() {
        return latY;
    }

    public void setLatY(String latY) {
        this.latY = latY;
    }

    public Long getOrganizationId() {
        return organizationId;
    }

    /**
     * Accepts null, which clears a previously set id.
     */
    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public String getPrimaryContact() {
        return primaryContact;
    }

    public void setPrimaryContact(String primaryContact) {
        this.primaryContact = primaryContact;
    }

    public Long getTeamId() {
        return teamId;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public Integer getUserHeadUrl() {
        return userHeadUrl;
    }

    public void setUserHeadUrl(Integer userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }
}
