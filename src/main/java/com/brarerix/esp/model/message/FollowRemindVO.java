/*
 * Holds one page of follow-up reminders: total, page, limit and pages counters and a list of
 * ListBean entries, each linking a message to a follow record by followId. All values are
 * read-only.
 */
package com.brarerix.esp.model.message;

import java.util.List;

public class FollowRemindVO {

    /**
     * total : 4
     * page : 1
     * limit : 3
     * pages : 2
     */

    private int total;
    private int page;
    private int limit;
    /**
     * pages is stored as given; with the sample's 4 records and a limit of 3 it is 2.
     */
    private int pages;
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
        /**
         * followId : 05a84cf749f64baf9429d3b7b5b39850
         * businessCode : 1
         */

        private String followId;
        private String messageId;
        private String messageTitle;
        private String joinUser;
        private String teamId;
        private String sendId;
        /**
         * businessCode is a boxed Integer and may be null; unboxing it into an int then throws
         * NullPointerException.
         */
        private Integer businessCode;
        private String createTime;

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

        public String getFollowId() {
            return followId;
        }

    }
}
