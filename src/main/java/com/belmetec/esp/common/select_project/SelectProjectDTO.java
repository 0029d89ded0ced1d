/*
 * Search criteria for a paged project list: page number, page size and an optional project name
 * filter.
 */
package com.belmetec.esp.common.select_project;

import java.io.Serializable;

/**
 * 选择项目列表查询条件。
 */
public class SelectProjectDTO implements Serializable {
    /**
     * Named pageNum here, unlike pageNo in SelectManyCompanyDTO. Both ints default to 0 when
     * unset.
     */
    private int pageNum;
    private int pageSize;
    private String projectName;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }
}
