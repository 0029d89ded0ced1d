/*
 * Holds one page of report reminder messages: the paging figures current, size, total and pages,
 * plus a list of ListBean entries. Each entry describes one message and the company it concerns.
 * Fields have getters only, with no setters or constructor, so values stay at 0 or null unless
 * they are filled reflectively.
 */
package com.brarerix.esp.model.message;

import java.util.List;

public class ReportRemindVO {
    
    private int current;

    private int size;

    private int total;

    private int pages;

    /**
     * getList returns this reference itself, so it may be null, and changes to the returned list
     * change this object's list.
     */
    private List<ListBean> list;

    public int getCurrent() {
        return current;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    public int getPages() {
        return pages;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        /**
         * reportId and companyId are Strings here. TaskRemindVO.RecordsBean, by contrast, keeps
         * companyId as a long.
         */
        private String reportId;
        private String companyId;
        private String createTime;
        private String companyLogoUrl;
        private String msgSubContent;
        private String msgTitle;
        private String createBy;
        private String msgContent;
        private String msgSubTitle;
        private String companyName;
        /**
         * A primitive int, so a certification status that was never set reads as 0.
         */
        private int companyCertificationStatus;

        public int getCompanyCertificationStatus() {
            return companyCertificationStatus;
        }

        public String getCompanyId() {
            return companyId;
        }

        public String getCompanyLogoUrl() {
            return companyLogoUrl;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCreateBy() {
            return createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getMsgContent() {
            return msgContent;
        }

        public String getMsgSubContent() {
            return msgSubContent;
        }

        public String getMsgSubTitle() {
            return msgSubTitle;
        }

        public String getMsgTitle() {
            return msgTitle;
        }

        public String getReportId() {
            return reportId;
        }
    }
}
