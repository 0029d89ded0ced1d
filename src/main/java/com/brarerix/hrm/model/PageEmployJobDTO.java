/*
 * Paging and filter query for jobs; unlike the other page queries here, the page number and page
 * size are strings.
 */
package com.brarerix.hrm.model;

import java.util.List;

/**
 * 职务分页查询
 */
public class PageEmployJobDTO {

    /**
     * Both paging values must be set as text, for example "1" and "20", and stay null if unset.
     */
    private String pageNum;
    private String pageSize;
    /**
     * 关键字
     */
    private String keyword;
    /**
     * 职务状态
     */
    private String status;
    /**
     * 是否删除
     */
    private String isDeleted;
    /**
     * 用工形式
     */
    private String hireTypeId;
    /**
     * 负责人id
     */
    private List<String> chargeIds;

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * isDeleted is a string flag; its accepted values are not defined here.
     */
    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getHireTypeId() {
        return hireTypeId;
    }

    public void setHireTypeId(String hireTypeId) {
        this.hireTypeId = hireTypeId;
    }

    public List<String> getChargeIds() {
        return chargeIds;
    }

    /**
     * Stores the caller's list without copying it.
     */
    public void setChargeIds(List<String> chargeIds) {
        this.chargeIds = chargeIds;
    }
}
