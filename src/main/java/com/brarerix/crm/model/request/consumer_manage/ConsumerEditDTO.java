/*
 * Request body for editing an existing customer. It carries every field of the create request's
 * ConsumerBean except primaryContact, plus customerId and the two lists of extra attribute values.
 * All members are write-only, and any left unset stay null, since every field is boxed or a
 * reference.
 */
package com.brarerix.crm.model.request.consumer_manage;

import java.util.List;

/**
 * 编辑客户
 */

public class ConsumerEditDTO {

    private String customerAccurateAddress;
    private String customerName;
    private String industryId;
    private Integer customerType;
    private String customerStatus;
    private Integer customerScale;
    private Integer customerStarClass;
    private String customerSource;
    private Long customerBelongto;
    /**
     * The region name and its three codes are set one at a time and nothing here keeps them
     * consistent, so changing one without the others leaves them out of step.
     */
    private String customerRegion;
    private String customerRegionProvinceCode;
    private String customerRegionCityCode;
    private String customerRegionAreaCode;
    private String customerAddress;
    /**
     * As in ConsumerBean, latX and latY are text with no parsing or range check.
     */
    private String latX;
    private String latY;
    private String customerRemark;
    private Integer customerLevel;
    /**
     * Unlike the create request, this request carries customerId.
     */
    private String customerId;
    private String customerParentId;
    private Long organizationId;
    private Long teamId;
    /**
     * Both lists use ConsumerCreateCustomFieldDTO, as the create request does, and each setter
     * stores the caller's list without copying.
     */
    private List<ConsumerCreateCustomFieldDTO> additionContentDTOS;
    private List<ConsumerCreateCustomFieldDTO> additionContentToDTOS;

    public void setAdditionContentDTOS(List<ConsumerCreateCustomFieldDTO> additionContentDTOS) {
        this.additionContentDTOS = additionContentDTOS;
    }

    public void setAdditionContentToDTOS(List<ConsumerCreateCustomFieldDTO> additionContentToDTOS) {
        this.additionContentToDTOS = additionContentToDTOS;
    }

    public void setCustomerAccurateAddress(String customerAccurateAddress) {
        this.customerAccurateAddress = customerAccurateAddress;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerParentId(String customerParentId) {
        this.customerParentId = customerParentId;
    }

    public void setCustomerLevel(Integer customerLevel) {
        this.customerLevel = customerLevel;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public void setCustomerType(Integer customerType) {
        this.customerType = customerType;
    }

    public void setCustomerStatus(String customerStatus) {
        this.customerStatus = customerStatus;
    }

    public void setCustomerStarClass(Integer customerStarClass) {
        this.customerStarClass = customerStarClass;
    }

    public void setCustomerSource(String customerSource) {
        this.customerSource = customerSource;
    }

    public void setCustomerBelongto(Long customerBelongto) {
        this.customerBelongto = customerBelongto;
    }

    public void setCustomerRegion(String customerRegion) {
        this.customerRegion = customerRegion;
    }

    public void setCustomerRegionProvinceCode(String customerRegionProvinceCode) {
        this.customerRegionProvinceCode = customerRegionProvinceCode;
    }

    public void setCustomerRegionCityCode(String customerRegionCityCode) {
        this.customerRegionCityCode = customerRegionCityCode;
    }

    public void setCustomerRegionAreaCode(String customerRegionAreaCode) {
        this.customerRegionAreaCode = customerRegionAreaCode;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public void setLatX(String latX) {
        this.latX = latX;
    }

    public void setLatY(String latY) {
        this.latY = latY;
    }

    /**
     * Each setter only assigns its own field, so they may be called in any order.
     */
    public void setCustomerScale(Integer customerScale) {
        this.customerScale = customerScale;
    }


    public void setCustomerRemark(String customerRemark) {
        this.customerRemark = customerRemark;
    }


}
