/*
 * Request body built before a report is sent: one BasicDataBean of report-level fields plus a list
 * of ValuesBean, each pairing an item id with its value as text. Every member is a plain
 * getter/setter property with no checks or defaults, so callers fill in ids, scope, period and
 * values themselves. templateId and version exist both at the top level and inside basicData, and
 * each copy is set on its own.
 */
package com.brarerix.pes.model.request;

import java.util.List;

/**
 * 发布报表, 编辑报表上报 and 发布报表草稿: the report fields and the item values flattened in template order.
 */
public class AddReportDataDTO {
    /**
     * No default object is created, so getBasicData returns null until a caller sets it.
     */
    private BasicDataBean basicData;
    /**
     * Set separately from basicData.templateId. Nothing here keeps the two equal.
     */
    private String templateId;
    /**
     * Set separately from basicData.version. Nothing here keeps the two equal.
     */
    private String version;
    /**
     * Null until set. The list is stored by reference, so later edits the caller makes to it show
     * up in this body.
     */
    private List<ValuesBean> values;

    public BasicDataBean getBasicData() {
        return basicData;
    }

    public void setBasicData(BasicDataBean basicData) {
        this.basicData = basicData;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public List<ValuesBean> getValues() {
        return values;
    }

    public void setValues(List<ValuesBean> values) {
        this.values = values;
    }

    /**
     * The report's own fields; id only when an existing report is updated.
     */
    public static class BasicDataBean {
        private String id;
        private String title;
        private String dataScope;
        private String dept;
        private String deptName;
        private String periodType;
        /**
         * Period and date fields are kept as strings, with no format or range check here.
         */
        private String periodName;
        private String startDate;
        private String endDate;
        private String comment;
        /**
         * Attachments travel as one string. Nothing in this class builds or parses it.
         */
        private String file;
        /**
         * itemIds is a single string, separate from the values list. Nothing here checks that the
         * two agree.
         */
        private String itemIds;
        private String reportType;
        private String templateId;
        private String version;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDataScope() {
            return dataScope;
        }

        public void setDataScope(String dataScope) {
            this.dataScope = dataScope;
        }

        public String getDept() {
            return dept;
        }

        public void setDept(String dept) {
            this.dept = dept;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public String getPeriodType() {
            return periodType;
        }

        public void setPeriodType(String periodType) {
            this.periodType = periodType;
        }

        public String getPeriodName() {
            return periodName;
        }

        public void setPeriodName(String periodName) {
            this.periodName = periodName;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getFile() {
            return file;
        }

        public void setFile(String file) {
            this.file = file;
        }

        public String getItemIds() {
            return itemIds;
        }

        public void setItemIds(String itemIds) {
            this.itemIds = itemIds;
        }

        public String getReportType() {
            return reportType;
        }

        public void setReportType(String reportType) {
            this.reportType = reportType;
        }

        public String getTemplateId() {
            return templateId;
        }

        public void setTemplateId(String templateId) {
            this.templateId = templateId;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }

    /**
     * One filed value; id only when an existing report is updated.
     */
    public static class ValuesBean {
        private String id;
        private String itemId;
        /**
         * Values are text even for numeric items, so 12.5 is sent as "12.5".
         */
        private String itemValue;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getItemValue() {
            return itemValue;
        }

        public void setItemValue(String itemValue) {
            this.itemValue = itemValue;
        }
    }
}
