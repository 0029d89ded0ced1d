/*
 * Holds the forum section page returned by a query: the total page count and one row per section
 * with its name, latest post title, time, link, post counts, closed flag and sort order.
 */
package com.brarerix.oa.model.result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ForumPlateDataVO implements Serializable {
    private int totalPages;
    /**
     * Initialized to an empty list, so an instance built through its constructor returns an empty
     * list, not null, when nothing fills it.
     */
    private List<ListItem> list = new ArrayList<>();

    public int getTotalPages() {
        return totalPages;
    }

    public List<ListItem> getList() {
        return list;
    }

    public static class ListItem implements Serializable {
        private String sectionId;
        private String forumName;
        private String postTitle;
        private String createTime;
        private String url;
        /**
         * Both counts are Strings, so any arithmetic needs parsing first, for example
         * Integer.parseInt("15").
         */
        private String postCount;
        private String dayPostCount;
        private int isClose;
        private int sequence;

        public String getSectionId() {
            return sectionId;
        }

        public String getForumName() {
            return forumName;
        }

        public String getPostTitle() {
            return postTitle;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUrl() {
            return url;
        }

        public String getPostCount() {
            return postCount;
        }

        public String getDayPostCount() {
            return dayPostCount;
        }

        public int getIsClose() {
            return isClose;
        }

        /**
         * isClose is the only field this class lets callers change.
         */
        public void setIsClose(int isClose) {
            this.isClose = isClose;
        }

        public int getSequence() {
            return sequence;
        }
    }
}
