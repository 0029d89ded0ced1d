/*
 * Holds one page of custom AI reports and the total page count. Each AiReportCustomBean row
 * carries an id, type, title, date scope, status string and read flag, all read-only.
 */
package com.brarerix.common.model.result.ai_report;

import java.util.List;

/**
 * 自定义 AI 报告的分页列表。
 */
public class AiReportCustomDataVO {
    private List<AiReportCustomBean> list;
    /**
     * A primitive that reads 0 when absent, so a caller that checks page < totalPages requests no
     * further pages.
     */
    private int totalPages;

    public List<AiReportCustomBean> getList() {
        return list;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public static class AiReportCustomBean {
        private String id;
        private int type;
        private String title;
        private String dateScope;
        private String status;
        private boolean read;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getDateScope() {
            return dateScope;
        }

        public String getStatus() {
            return status;
        }

        public boolean isRead() {
            return read;
        }
    }
}
