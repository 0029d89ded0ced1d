/*
 * Holds one page of follow-up reminder messages: the paging figures total, page, limit and pages,
 * plus the list of ListBean entries on that page. Both classes declare getters only, with no
 * setters or constructors. Nothing shown here assigns a field, so values stay at 0 or null unless
 * they are filled reflectively.
 */
package com.brarerix.esp.model.message;

import java.util.List;

public class NextFollowRemindVO {

    private int total;

    private int page;

    private int limit;

    private int pages;

    /**
     * getList returns this reference itself, so it may be null, and changes to the returned list
     * change this object's list.
     */
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public int getPage() {
        return page;
    }

    public int getLimit() {
        return limit;
    }

    public int getPages() {
        return pages;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String messageId;
        private String messageTitle;
        private String joinUser;
        private String teamId;
        private String sendId;
        private String createTime;
        /**
         * An Integer rather than an int, so an absent code reads as null, not 0.
         */
        private Integer businessCode;
        private String nextFollowId;

        public String getMessageId() {
            return messageId;
        }

        public String getMessageTitle() {
            return messageTitle;
        }

        public String getJoinUser() {
            return joinUser;
        }

        public String getTeamId() {
            return teamId;
        }

        public String getSendId() {
            return sendId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public Integer getBusinessCode() {
            return businessCode;
        }

        public String getNextFollowId() {
            return nextFollowId;
        }
    }
}
