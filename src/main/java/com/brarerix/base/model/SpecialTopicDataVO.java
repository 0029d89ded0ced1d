/*
 * Holds one page of topic posts: the outer object carries the page count and a list of ListData
 * entries, and each entry holds a post's id, title, author, timestamps, view, like and reply
 * counters, flags, section and content. Both classes implement Serializable, and ListData has to,
 * because serializing the outer object writes every list entry as well.
 */
package com.brarerix.base.model;

import java.io.Serializable;
import java.util.List;

public class SpecialTopicDataVO implements Serializable {

    /**
     * Static nested, so entries can be created and serialized without an outer SpecialTopicDataVO
     * instance.
     */
    public static class ListData implements Serializable{

        /**
         * id
         */

        private String id;
        /**
         *topTime
         */
        private String topTime;
        /**
         *postTitle
         */
        private String postTitle;
        /**
         *createBy
         */
        private String createBy;
        /**
         *createByName
         */
        private String createByName;
        /**
         *userHeadUrl
         */
        private String userHeadUrl;
        /**
         *createTime
         */
        private String createTime;
        /**
         * "pageviews": 0,
         */
        private int pageviews;
        /**
         *  "likes": 0,
         */
        private int likes;
        /**
         * "replies": 0,
         */
        private int replies;
        /**
         * "isClose": 0,
         */
        private int isClose;
        /**
         * "isWeb": 0
         */
        private int isWeb;
        /**
         * 喜欢ID
         */
        private String likeId;
        /**
         * 所属话题名称
         */
        private String forumName;
        /**
         * 所属话题ID
         */
        private String sectionId;
        /**
         * 话题内容
         */
        private String content;
        public String getId() {
            return id;
        }

        public String getTopTime() {
            return topTime;
        }

        public String getPostTitle() {
            return postTitle;
        }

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

        public int getPageviews() {
            return pageviews;
        }

        public int getLikes() {
            return likes;
        }

        /**
         * likes and likeId are the only fields with setters, so they are the only values callers
         * can change after the object is filled.
         */
        public void setLikes(int likes) {
            this.likes = likes;
        }

        public int getReplies() {
            return replies;
        }

        public int getIsClose() {
            return isClose;
        }

        public String getLikeId() {
            return likeId;
        }

        public void setLikeId(String likeId) {
            this.likeId = likeId;
        }

        public int getIsWeb() {
            return isWeb;
        }

        public String getForumName() {
            return forumName;
        }

        public String getSectionId() {
            return sectionId;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     "pages": 1,
     "list": [
     {}
     ]
     */
    private int pages;
    private List<ListData> list;

    public int getPages() {
        return pages;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this object.
     */
    public List<ListData> getList() {
        return list;
    }
}
