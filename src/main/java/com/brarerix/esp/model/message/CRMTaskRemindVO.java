/*
 * Holds one page of CRM task reminders: total, page, limit and pages counters and a list of
 * ListBean entries, all read-only once filled.
 */
package com.brarerix.esp.model.message;

import java.util.List;

public class CRMTaskRemindVO {

    /**
     * total : 1
     * page : 1
     * limit : 3
     * pages : 1
     */

    private int total;
    private int page;
    private int limit;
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


    /**
     * Returns the stored list itself, or null if it was never filled.
     */
    public List<ListBean> getList() {
        return list;
    }


    public static class ListBean {
        /**
         * messageTitle : 工作事项提醒
         * sendId : null
         * isCheck : 2
         * taskType : 3
         * taskId : null
         */

        private String messageTitle;
        private String messageId;
        private String joinUser;
        private String teamId;
        private String sendId;
        /**
         * taskType is a boxed Integer that may be null, while isCheck is a primitive int that
         * reads as 0 when absent, unlike the Integer isCheck in CRMMsgRemindVO.
         */
        private Integer taskType;
        /**
         * taskId is a String and can be null, as in the sample entry, so check it before use.
         */
        private String taskId;
        private int isCheck;
        private String createTime;

        public int getIsCheck() {
            return isCheck;
        }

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

        public Integer getTaskType() {
            return taskType;
        }

        public String getTaskId() {
            return taskId;
        }

    }
}
