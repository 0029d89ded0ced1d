/*
 * Expert list query: page and pageSize for paging, a content string, and three optional string
 * filters named countryId, specialistLevel and specialistType.
 */
package com.belmetec.esp.expert.model;

import java.io.Serializable;

/**
 * 专家列表查询条件。
 */
public class ExpertListDTO implements Serializable {
    private int page;
    private int pageSize;
    /**
     * All four strings are null when not set, while the two paging ints default to 0.
     */
    private String content;
    private String countryId;
    private String specialistLevel;
    private String specialistType;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getSpecialistLevel() {
        return specialistLevel;
    }

    public void setSpecialistLevel(String specialistLevel) {
        this.specialistLevel = specialistLevel;
    }

    public String getSpecialistType() {
        return specialistType;
    }

    public void setSpecialistType(String specialistType) {
        this.specialistType = specialistType;
    }
}
