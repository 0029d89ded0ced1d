/*
 * Holds one page of reminder messages as a page number, total pages and a list of ListBean entries
 * with id, title, type, content, team, sender and creation time, all read-only.
 */
package com.brarerix.esp.model.message;

import java.util.List;

public class JoinTeamRemindVO {


    /**
     * pageNo : 1
     * totalPages : 14
     */

    private int pageNo;
    private int totalPages;
    private List<ListBean> list;

    public int getPageNo() {
        return pageNo;
    }


    public int getTotalPages() {
        return totalPages;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * id : 2646
         * msgTitle : 好友申请
         * msgType : 9
         * msgContent : 请求添加你为好友
         */

        private String id;
        private String createTime;
        private String msgTitle;
        /**
         * msgType is a String, unlike the numeric type codes of the other reminder classes, so
         * compare it with equals rather than as a number.
         */
        private String msgType;
        /**
         * createTimeStr sits beside the raw createTime; both are Strings and neither is derived
         * from the other here.
         */
        private String createTimeStr;
        private String msgContent;
        private String teamId;
        private String sendId;

        public String getCreateTimeStr() {
            return createTimeStr;
        }

        public String getId() {
            return id;
        }

        public String getMsgType() {
            return msgType;
        }

        public String getMsgTitle() {
            return msgTitle;
        }

        public String getMsgContent() {
            return msgContent;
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

    }
}
