/*
 * Holds the customer filter choices in one Serializable object, so the whole set can be passed
 * between components, for example as an Intent extra. Most fields are plain get/set pairs that
 * stay null or empty until the user picks a value. The star level, focus and status lists work
 * differently: their setters append one code per call instead of replacing the list. Their getters
 * return the live lists, so anything the caller does to them changes this object.
 */
package com.brarerix.crm.consumer_manage.consumer_filter;

import com.brarerix.crm.consumer_manage.create_custom_customer.CustomFieldVO;
import com.brarerix.crm.model.TypeModel;
import com.brarerix.organization.model.OrganizationMember;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConsumerFilterIntentModel  implements Serializable{

    /**
     * Unlike the other lists, basicList and extraList start as null, so code that reads them must
     * check for null until a setter has run.
     */
    private List<CustomFieldVO.CustomFieldListBean> basicList;//基础信息list
    private List<CustomFieldVO.CustomFieldListBean> extraList;//其他类型筛选

    /**
     * These are boxed Integers, so they stay null until set, which keeps an unset filter distinct
     * from a real 0.
     */
    private Integer         unFollowDayType;//未跟进时间
    private Integer         unFollowDays;//天数
    /**
     * The getter returns this list itself, so callers can add or clear members in place. The
     * setter swaps in the caller's list, which may be null.
     */
    private List<OrganizationMember> belongToList = new ArrayList<>();//归属人
    private List<String>             starLevelList = new ArrayList<>();//星级
    private List<TypeModel> industryModelList = new ArrayList<>();//行业
    /**
     * Times are kept as the strings given, with no format check and no check that the start comes
     * before the end.
     */
    private String nextFollowStartTime;//下次跟进时间 开始
    private String nextFollowEndTime;//下次跟进时间 结束
    private String createStartTime;//创建时间 开始
    private String createEndTime;//创建时间 结束
    private String address;//详细地址
    /**
     * Province, city and area ids are stored separately, with no check that they belong together.
     */
    private String provinceId;
    private String cityId;
    private String areaId;
    private List<String> focusOnList = new ArrayList<>();
    private List<String> statusList = new ArrayList<>();

    public List<CustomFieldVO.CustomFieldListBean> getBasicList() {
        return basicList;
    }

    public void setBasicList(List<CustomFieldVO.CustomFieldListBean> basicList) {
        this.basicList = basicList;
    }

    public List<CustomFieldVO.CustomFieldListBean> getExtraList() {
        return extraList;
    }

    public void setExtraList(List<CustomFieldVO.CustomFieldListBean> extraList) {
        this.extraList = extraList;
    }

    public Integer getUnFollowDayType() {
        return unFollowDayType;
    }

    public void setUnFollowDayType(Integer unFollowDayType) {
        this.unFollowDayType = unFollowDayType;
    }

    public Integer getUnFollowDays() {
        return unFollowDays;
    }

    public void setUnFollowDays(Integer unFollowDays) {
        this.unFollowDays = unFollowDays;
    }

    public List<OrganizationMember> getBelongToList() {
        return belongToList;
    }

    public void setBelongToList(List<OrganizationMember> belongToList) {
        this.belongToList = belongToList;
    }

    public List<TypeModel> getIndustryModelList() {
        return industryModelList;
    }

    public void setIndustryModelList(List<TypeModel> industryModelList) {
        this.industryModelList = industryModelList;
    }

    public String getNextFollowStartTime() {
        return nextFollowStartTime;
    }

    public void setNextFollowStartTime(String nextFollowStartTime) {
        this.nextFollowStartTime = nextFollowStartTime;
    }

    public String getNextFollowEndTime() {
        return nextFollowEndTime;
    }

    public void setNextFollowEndTime(String nextFollowEndTime) {
        this.nextFollowEndTime = nextFollowEndTime;
    }

    public String getCreateStartTime() {
        return createStartTime;
    }

    public void setCreateStartTime(String createStartTime) {
        this.createStartTime = createStartTime;
    }

    public String getCreateEndTime() {
        return createEndTime;
    }

    public void setCreateEndTime(String createEndTime) {
        this.createEndTime = createEndTime;
    }

    public List<String> getFocusOnList() {
        return focusOnList;
    }

    /**
     * Despite the setter name, each call appends one code. Calling it twice with the same code
     * keeps two copies, and the list can only be cleared through the list that getFocusOnList
     * returns.
     */
    public void setFocusOnList(String code) {
        this.focusOnList.add(code);
    }

    public List<String> getStatusList() {
        return statusList;
    }

    /**
     * Appends like setFocusOnList: each call adds one status code, and duplicates are kept.
     */
    public void setStatusList(String code) {
        this.statusList.add(code);
    }

    public List<String> getStarLevelList() {
        return starLevelList;
    }

    /**
     * Also appends one code per call, so setStarLevelList("A") followed by setStarLevelList("B")
     * leaves a list of two.
     */
    public void setStarLevelList(String code) {
        this.starLevelList.add(code);
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }
}
