/*
 * Response model for one page of the report list: records holds the rows and pages holds the total
 * page count. A paging caller can compare the page it requested with pages to tell whether more
 * pages remain. records stays null unless set, so callers must check it before iterating.
 */
package com.brarerix.pes.model.result;

import java.util.List;

/**
 * 报表发布查询记录列表: one page of filed reports and the page count.
 */
public class DataProvideVO {
    private List<RecordsBean> records;
    /**
     * An int, so it reads 0 until set, the same as an empty result.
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
     * One filed report. dataScope is "1" 本人, "2" the department deptName, "3" 全公司; endDate is empty
     * for single-date periods.
     */
    public static class RecordsBean {
        /**
         * Holds a subset of DataProvideDetailsVO.BasicDataBean's fields under the same names,
         * without dept, period type or item data.
         */
        private String id;
        private String title;
        private String createTime;
        private String userHeadUrl;
        /**
         * A code string compared as text. deptName only matters when the code is "2".
         */
        private String dataScope;
        private String deptName;
        private String startDate;
        /**
         * Test for empty text, not only null, because single-date periods leave this empty.
         */
        private String endDate;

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

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUserHeadUrl() {
            return userHeadUrl;
        }

        public void setUserHeadUrl(String userHeadUrl) {
            this.userHeadUrl = userHeadUrl;
        }

        public String getDataScope() {
            return dataScope;
        }

        public void setDataScope(String dataScope) {
            this.dataScope = dataScope;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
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
    }
}
