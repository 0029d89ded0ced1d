/*
 * Models one page of topic discussion messages: a page count plus a list of ListData entries. Each
 * entry is a message with its author, author head URL, time, title, content, an optional quoted
 * reply and two int flags. No setters exist, so values reach these fields only through direct
 * field access.
 */
package com.brarerix.oa.model.result;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题（社区），讨论消息列表的父类
 *
 */
public class SpecialTopicMessageDataVO {
    private int pages;
    /**
     * Starts as an empty list, so getList can be iterated until something replaces the field. The
     * same list object is returned, so callers that change it change this instance.
     */
    private List<ListData> list = new ArrayList<>();

    public int getPages() {
        return pages;
    }

    public List<ListData> getList() {
        return list;
    }

    /**
     * One message in the list. isClose and isDeleted are kept as raw ints, and this code gives no
     * meaning to their values.
     */
    public static class ListData {
        private String createBy;
        private String createByName;
        private String userHeadUrl;
        private String createTime;
        private String content;
        private String title;
        private String replyContent;
        private String citedId;
        private String citedName;
        private String detailId;
        private int isClose;
        private int isDeleted;

        public String getCreateBy() {
            return createBy;
        }

        public String getCreateByName() {
            return createByName;
        }

        public String getUserHeadUrl() {
            return userHeadUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public String getCitedId() {
            return citedId;
        }

        public String getCitedName() {
            return citedName;
        }

        public int getIsClose() {
            return isClose;
        }

        public int getIsDeleted() {
            return isDeleted;
        }

        public String getDetailId() {
            return detailId;
        }
    }

}
