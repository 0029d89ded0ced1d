/*
 * Holds one page of AI reports and the page count. Each ListBean row has an id, title, content,
 * start and end dates, date scope, creation time and read flag.
 */
package com.brarerix.common.model.result.ai_report;

import java.util.List;

/**
 * AI 报告的分页列表。
 */
public class AiReportListVO {
    private List<ListBean> list;
    /**
     * A primitive, so it reads 0 rather than null when the value is missing.
     */
    private int pages;

    public List<ListBean> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }

    public static class ListBean {
        private String id;
        private String title;
        private String content;
        private String startDate;
        private String endDate;
        private String dateScope;
        private String createTime;
        /**
         * The only writable field of a row, so the read state can be updated in place while every
         * other field stays as loaded.
         */
        private boolean read;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getDateScope() {
            return dateScope;
        }

        public String getCreateTime() {
            return createTime;
        }

        public boolean isRead() {
            return read;
        }

        public void setRead(boolean read) {
            this.read = read;
        }
    }
}
