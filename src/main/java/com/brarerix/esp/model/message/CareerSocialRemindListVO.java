/*
 * Holds a page of reminder messages as a total, a page count and a list of ListBean entries, each
 * with an id, type code, content, data id, creator and creation time, all read-only.
 */
package com.brarerix.esp.model.message;

import java.util.List;

public class CareerSocialRemindListVO {

    /**
     * total : 1
     * pages : 1
     */

    private int total;
    private int pages;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public int getPages() {
        return pages;
    }

    /**
     * The getter is named getRecords but returns the field called list.
     */
    public List<ListBean> getRecords() {
        return list;
    }


    public static class ListBean {


        private String id;
        private int messageType;
        private String messageContent;
        private String dataId;
        private String createBy;
        private String createTime;

        public String getId() {
            return id;
        }

        public int getMessageType() {
            return messageType;
        }

        public String getMessageContent() {
            return messageContent;
        }

        public String getDataId() {
            return dataId;
        }


        public String getCreateBy() {
            return createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

    }
}
