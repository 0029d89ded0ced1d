/*
 * Holds one page of data templates as a records list and a page count, both plain fields with
 * getters and setters; each record is a nested RecordsBean of three strings.
 */
package com.brarerix.pes.model.result;

import java.util.List;

/**
 * 获取数据模板列表: one page of templates and the page count.
 */
public class TemplateListVO {
    private List<RecordsBean> records;
    /**
     * A page count, not a record count; 0 until set.
     */
    private int pages;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    /**
     * One template: its name, icon and the report type it fills in.
     */
    public static class RecordsBean {
        private String name;
        private String icon;
        /**
         * Kept as a string, unlike the int type field of TemplateListDTO.
         */
        private String reportType;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getReportType() {
            return reportType;
        }

        public void setReportType(String reportType) {
            this.reportType = reportType;
        }
    }
}
