/*
 * Carries the filters for a paged company search: who searches, page number and size, a keyword, a
 * region code, ranges for registered capital and registration date, and lists of industries and
 * company scales. The class has setters only and no getters.
 */
package com.belmetec.esp.depend.government.depend_corporation.model.request;

import java.util.List;

public class ConnectCompanyDTO {

    /**
     * 发起搜索的团队id
     */
    private String throughTeamId;

    /**
     * 发起搜索的用户id
     */
    private String throughUserId;

    /**
     * 第几页
     */
    private int pageNo;

    /**
     * 每页条数
     */
    private int pageSize;

    /**
     * 关键字（企业名称、业务范围、企业简介）
     */
    private String keyword;

    /**
     * 行政区域
     */
    private String addressCode;

    /**
     * 注册资本起始
     */
    private String minMoney;

    /**
     * 注册资本结束
     */
    private String maxMoney;

    /**
     * 服务机构查询 - 企业所属行业
     */
    private List<String> industryList;

    /**
     * 服务机构查询 - 企业规模;MICRO_BUDGET 微型   SMALL 小型  MIDDLE 中型 LARGE 大型 SPECIAL_LARGE 特大型
     */
    private List<String> teamScaleList;

    /**
     * 注册时间起始
     */
    private String startDate;

    /**
     * 注册时间结束
     */
    private String endDate;

    public void setThroughTeamId(String throughTeamId) {
        this.throughTeamId = throughTeamId;
    }

    public void setThroughUserId(String throughUserId) {
        this.throughUserId = throughUserId;
    }

    /**
     * pageNo and pageSize are primitive ints, so they stay 0 if never set, while every other field
     * stays null.
     */
    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setAddressCode(String addressCode) {
        this.addressCode = addressCode;
    }

    /**
     * Capital bounds are plain strings; no numeric check and no check that the minimum is below
     * the maximum is made here.
     */
    public void setMinMoney(String minMoney) {
        this.minMoney = minMoney;
    }

    public void setMaxMoney(String maxMoney) {
        this.maxMoney = maxMoney;
    }

    /**
     * The list is stored by reference, so changing it after this call changes what this object
     * holds.
     */
    public void setIndustryList(List<String> industryList) {
        this.industryList = industryList;
    }

    public void setTeamScaleList(List<String> teamScaleList) {
        this.teamScaleList = teamScaleList;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
