/*
 * Holds one page of project results: a page count and the records on that page as a list of
 * ProjectBean.
 */
package com.belmetec.esp.common.project.select_single_project;

import com.belmetec.esp.blow_whistle.model.ProjectBean;
import java.io.Serializable;
import java.util.List;

/**
 * 项目分页结果。
 */
public class SelectSingleProjectVO implements Serializable {
    /**
     * pages defaults to 0 and records to null when they are not set.
     */
    private int pages;
    private List<ProjectBean> records;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<ProjectBean> getRecords() {
        return records;
    }

    public void setRecords(List<ProjectBean> records) {
        this.records = records;
    }
}
