/*
 * Collects the customer-list filters through setters and does no validation or defaulting of its
 * own. Scalar filters are kept as given: primitive ones start at 0, and wrapper and object ones
 * start at null. Each list setter keeps the caller's list reference rather than a copy, so later
 * changes to that list are seen here too.
 */
package com.brarerix.crm.model.request.consumer_manage;

import java.util.List;

/**
 * Filter, sort and paging input for the customer list.
 */
public class ConsumerManageListDTO {

    /**
     * The team and organization ids are stored as strings, not numbers, and are not parsed or
     * checked here.
     */
    private String teamId;
    private String organizationId;
    private String searchType;
    /**
     * menuType is an Integer, so it can be left null, while page is an int that reads 0 until set.
     */
    private Integer menuType;
    private int page;
    private String customerName;
    /**
     * Each multi-select filter below is a list set as a whole; a null list and an empty list are
     * both stored as given, and repeated values are kept.
     */
    private List<Long> customerBelongtos;
    private List<String> customerNatures;
    private List<String> customerMakeState;
    private List<String> customerStarClassArr;
    private List<String> industryIdArr;
    /**
     * unFollowDay and unFollowDayType are wrappers, so both stay null when that filter is not set.
     */
    private Integer unFollowDay;
    private Integer unFollowDayType;
    /**
     * Each time range is a pair of longs that defaults to 0 when unset; nothing here checks that a
     * start is not after its end.
     */
    private long nextFollowStartTime;
    private long nextFollowEndTime;
    private long createStartTime;
    private long createEndTime;
    /**
     * The three region codes are separate fields stored independently, and nothing ties a city or
     * area code to its province.
     */
    private String customerRegionProvinceCode;
    private String customerRegionCityCode;
    private String customerRegionAreaCode;
    /**
     * sort and sortType are free strings, accepted without checking against any fixed set of
     * values.
     */
    private String sort;
    private String sortType;
    /**
     * These are two separate lists of the same custom field type, and each is stored by reference
     * as passed.
     */
    private List<ConsumerCreateCustomFieldDTO> additionDTOS;
    private List<ConsumerCreateCustomFieldDTO> additionToDTOS;
    private List<String> filterCustomerIdArr;

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public void setMenuType(Integer menuType) {
        this.menuType = menuType;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCustomerBelongtos(List<Long> customerBelongtos) {
        this.customerBelongtos = customerBelongtos;
    }

    public void setCustomerNatures(List<String> customerNatures) {
        this.customerNatures = customerNatures;
    }

    public void setCustomerMakeState(List<String> customerMakeState) {
        this.customerMakeState = customerMakeState;
    }

    public void setCustomerStarClassArr(List<String> customerStarClassArr) {
        this.customerStarClassArr = customerStarClassArr;
    }

    public void setIndustryIdArr(List<String> industryIdArr) {
        this.industryIdArr = industryIdArr;
    }

    public void setUnFollowDay(Integer unFollowDay) {
        this.unFollowDay = unFollowDay;
    }

    public void setUnFollowDayType(Integer unFollowDayType) {
        this.unFollowDayType = unFollowDayType;
    }

    public void setNextFollowStartTime(long nextFollowStartTime) {
        this.nextFollowStartTime = nextFollowStartTime;
    }

    public void setNextFollowEndTime(long nextFollowEndTime) {
        this.nextFollowEndTime = nextFollowEndTime;
    }

    public void setCreateStartTime(long createStartTime) {
        this.createStartTime = createStartTime;
    }

    public void setCreateEndTime(long createEndTime) {
        this.createEndTime = createEndTime;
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

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public void setAdditionDTOS(List<ConsumerCreateCustomFieldDTO> additionDTOS) {
        this.additionDTOS = additionDTOS;
    }

    public void setAdditionToDTOS(List<ConsumerCreateCustomFieldDTO> additionToDTOS) {
        this.additionToDTOS = additionToDTOS;
    }

    public void setFilterCustomerIdArr(List<String> filterCustomerIdArr) {
        this.filterCustomerIdArr = filterCustomerIdArr;
    }
}
