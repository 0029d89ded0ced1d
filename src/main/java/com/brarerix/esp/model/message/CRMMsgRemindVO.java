/*
 * Holds one page of CRM message reminders as total, page, limit and pages counters plus a list of
 * ListBean entries. Every outer value is read-only, and inside each entry only msgTitle can be
 * reassigned.
 */
package com.brarerix.esp.model.message;

import java.util.List;

public class CRMMsgRemindVO {

    /**
     * total : 4
     * page : 1
     * limit : 3
     * pages : 2
     */

    private int total;
    /**
     * In the sample above, 4 records at a limit of 3 per page give 2 pages, but pages is stored as
     * given and not recomputed.
     */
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

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * msgContent : 跟进内容
         * msgTitle : 跟进提醒
         * msgId : 4
         * businessCode : 1
         * msgType : null
         * msgJoinId : 05a84cf749f64baf9429d3b7b5b39850
         */
        private String msgContent;
        /**
         * Extra business data carried as a single string, exposed read-only through
         * getBusinessParameter.
         */
        private String businessParameter;
        private String msgTitle;
        private String msgId;
        /**
         * msgType, businessCode, isCheck and taskType are boxed Integers and may be null, as the
         * sample's msgType shows; unboxing a null one into an int throws NullPointerException.
         */
        private Integer msgType;
        private Integer businessCode;
        private String createTime;
        private String msgJoinId;
        private String joinUser;
        private String teamId;
        private String sendId;
        private Integer isCheck;
        private Integer taskType;

        public String getMsgContent() {
            return msgContent;
        }

        public String getBusinessParameter() {
            return businessParameter;
        }

        public void setMsgTitle(String msgTitle) {
            this.msgTitle = msgTitle;
        }

        public String getMsgId() {
            return msgId;
        }

        public Integer getMsgType() {
            return msgType;
        }


        public String getMsgJoinId() {
            return msgJoinId;
        }

        public String getMsgTitle() {
            return msgTitle;
        }

        public Integer getBusinessCode() {
            return businessCode;
        }

        public Integer getTaskType() {
            return taskType;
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

        public Integer getIsCheck() {
            return isCheck;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
