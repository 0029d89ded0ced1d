/*
 * Holds one page of log records: a page count plus a list of nested RecordsDTO rows. Each row
 * carries an id, a title, a company name and a creation time as text.
 */
package com.belmetec.esp.common.result_model;

import java.io.Serializable;
import java.util.List;

/**
 * 驻企日志分页结果。
 */
public class LogListBean implements Serializable {
    /**
     * Primitive, so it reads 0 when never set rather than null.
     */
    private int pages;
    /**
     * Null until setRecords is called, so callers that iterate it need their own null check.
     */
    private List<RecordsDTO> records;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<RecordsDTO> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsDTO> records) {
        this.records = records;
    }

    public static class RecordsDTO implements Serializable {
        private Long id;
        private String logTitle;
        private String enterpriseName;
        /**
         * Kept as a String; no parsing or formatting is done here.
         */
        private String createTime;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getLogTitle() {
            return logTitle;
        }

        public void setLogTitle(String logTitle) {
            this.logTitle = logTitle;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
