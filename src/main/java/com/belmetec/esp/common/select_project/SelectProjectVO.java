/*
 * Holds one page of projects: the page count and a list of nested RecordsBean rows, each with an
 * id, a name and a selection flag.
 */
package com.belmetec.esp.common.select_project;

import java.io.Serializable;
import java.util.List;

/**
 * 项目分页结果。
 */
public class SelectProjectVO implements Serializable {
    private int pages;
    /**
     * Null until setRecords is called. Its element type is this file's own RecordsBean, not the
     * one nested in SelectManyCompanyVO.
     */
    private List<RecordsBean> records;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * 一个项目；checked 只在选择页面中使用。
     */
    public static class RecordsBean implements Serializable {
        private String id;
        private String projectName;
        /**
         * Defaults to false and belongs to the row object. A reloaded list therefore starts with
         * nothing selected unless the caller copies the flags over.
         */
        private boolean checked;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
