/*
 * Holds a page of messages as a page count and a records list of DependMessageBean entries with
 * title, time, detail id, content and a sub-type code.
 */
package com.brarerix.esp.model.message;

import java.util.List;

public class DependMessageVO {

    /**
     * size : 10
     * total : 1
     * current : 1
     * orders : []
     * pages : 1
     */

    private int pages;
    /**
     * Of the paging values in the sample, only pages is kept here; the rest have no field.
     */
    private List<DependMessageBean> records;

    public int getPages() {
        return pages;
    }


    public List<DependMessageBean> getRecords() {
        return records;
    }


    public static class DependMessageBean {
        /**
         * msgTitle : 审批提醒
         * detailId : 852
         * msgSubType : 1
         */

        private String createTime;
        private String msgTitle;
        private String detailId;
        private String msgContent;
        /**
         * msgSubType is a primitive int, so an entry without it reads as 0.
         */
        private int msgSubType;

        public String getMsgTitle() {
            return msgTitle;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDetailId() {
            return detailId;
        }

        public String getMsgContent() {
            return msgContent;
        }

        public int getMsgSubType() {
            return msgSubType;
        }


    }
}
