/*
 * Carries one page request for a project's issue list. pageNo and pageSize are ints that start at
 * 0, and projectId, null until set, selects the project.
 */
package com.belmetec.esp.model.request;

import java.io.Serializable;

/**
 * 项目的问题诉求列表查询条件。
 */
public class ProjectMatterListDTO implements Serializable {
    private int pageNo;
    private int pageSize;
    private String projectId;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }
}
