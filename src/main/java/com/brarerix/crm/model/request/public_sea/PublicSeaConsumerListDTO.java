/*
 * Carries the criteria for a paged, sorted customer list within the seas identified by seasId. The
 * criteria are custom-field conditions in two lists, a creation time range, a name, province, city
 * and area codes, and multi-value type, status, star class and industry filters, plus team and
 * organization ids. Every member is a setter.
 */
package com.brarerix.crm.model.request.public_sea;

import com.brarerix.crm.model.request.consumer_manage.ConsumerCreateCustomFieldDTO;

import java.util.List;

public class PublicSeaConsumerListDTO {

    /**
     * The two ConsumerCreateCustomFieldDTO lists are set independently and are not merged here.
     */
    private List<ConsumerCreateCustomFieldDTO> additionDTOS;
    private List<ConsumerCreateCustomFieldDTO> additionToDTOS;
    /**
     * End is declared before start, but the setters are independent and nothing checks their
     * order, so a start of 200 with an end of 100 is stored unchanged.
     */
    private Long createEndTime;
    private Long createStartTime;
    private String customerName;
    private String customerRegionAreaCode;
    private String customerRegionCityCode;
    private String customerRegionProvinceCode;
    private Long organizationId;
    /**
     * int rather than Integer: if never set, pageNum and pageSize both read 0, so an absent value
     * cannot be told apart from an explicit 0; the same holds for sort and sortType.
     */
    private int pageNum;
    private int pageSize;
    private String seasId;
    private int sort;
    private int sortType;
    private Long teamId;
    /**
     * The four list filters keep the reference they are given, so later changes to the caller's
     * list are visible here.
     */
    private List<String> customerTypeArr;
    private List<String> customerStatusArr;
    private List<String> customerStarClassArr;
    private List<String> industryIdArr;

    public void setAdditionDTOS(List<ConsumerCreateCustomFieldDTO> additionDTOS) {
        this.additionDTOS = additionDTOS;
    }

    public void setAdditionToDTOS(List<ConsumerCreateCustomFieldDTO> additionToDTOS) {
        this.additionToDTOS = additionToDTOS;
    }

    public void setCreateStartTime(Long createStartTime) {
        this.createStartTime = createStartTime;
    }

    public void setCreateEndTime(Long createEndTime) {
        this.createEndTime = createEndTime;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSeasId(String seasId) {
        this.seasId = seasId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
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

    public void setCustomerTypeArr(List<String> customerTypeArr) {
        this.customerTypeArr = customerTypeArr;
    }

    public void setCustomerStatusArr(List<String> customerStatusArr) {
        this.customerStatusArr = customerStatusArr;
    }

    public void setCustomerStarClassArr(List<String> customerStarClassArr) {
        this.customerStarClassArr = customerStarClassArr;
    }

    public void setIndustryIdArr(List<String> industryIdArr) {
        this.industryIdArr = industryIdArr;
    }
}
