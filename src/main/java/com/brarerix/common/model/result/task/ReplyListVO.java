/*
 * One page of task replies. Each ListBean holds the author, time, text, reason, attachment strings
 * and an int completion degree. All of these are read-only except newest, which a caller can set
 * after the list is built.
 */
package com.brarerix.common.model.result.task;

import java.util.List;

/**
 * 任务回复的分页列表。
 */
public class ReplyListVO {
    private int pages;
    private List<ListBean> list;

    public int getPages() {
        return pages;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * Boxed Long author id that may be null, so compare it with equals or Objects.equals
         * rather than == against another Long.
         */
        private Long createBy;
        private String createByName;
        private String createByHeadUrl;
        private String createTime;
        private String content;
        private String reason;
        /**
         * Picture and attachment are single strings each; the class does not split or parse them.
         */
        private String replyPicture;
        private String replyEnclosure;
        private int userCompletionDegree;
        /**
         * Starts false; setNewest is the only mutator in the class.
         */
        private boolean newest;

        public Long getCreateBy() {
            return createBy;
        }

        public String getCreateByName() {
            return createByName;
        }

        public String getCreateByHeadUrl() {
            return createByHeadUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getContent() {
            return content;
        }

        public String getReason() {
            return reason;
        }

        public String getReplyPicture() {
            return replyPicture;
        }

        public String getReplyEnclosure() {
            return replyEnclosure;
        }

        public int getUserCompletionDegree() {
            return userCompletionDegree;
        }

        public boolean isNewest() {
            return newest;
        }

        public void setNewest(boolean newest) {
            this.newest = newest;
        }
    }
}
