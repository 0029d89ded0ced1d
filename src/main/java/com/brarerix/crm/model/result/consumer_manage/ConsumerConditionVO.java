/*
 * Holds one page of an activity timeline in two levels: each outer row is a day heading in
 * dynamicScroll with that day's entries in dynamicVOS. No setters exist, so these values come only
 * from reflective field access and otherwise stay null or 0.
 */
package com.brarerix.crm.model.result.consumer_manage;

import java.util.List;

/**
 * One page of a record's activity timeline, grouped by day (dynamicScroll).
 */
public class ConsumerConditionVO {

    private List<ListBean> list;
    private int pages;
    private int total;

    public List<ListBean> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }

    public int getTotal() {
        return total;
    }

    public static class ListBean {

        /**
         * May be null when unset, so callers walking the days must check each inner list as well
         * as the outer one.
         */
        private List<DynamicVOSBean> dynamicVOS;
        private String dynamicScroll;

        public List<DynamicVOSBean> getDynamicVOS() {
            return dynamicVOS;
        }

        public String getDynamicScroll() {
            return dynamicScroll;
        }

        public static class DynamicVOSBean {

            /**
             * Boxed Long, so an entry with no user gives null; unboxing it into a long would throw
             * NullPointerException.
             */
            private Long joinUser;
            private String userHeadUrl;
            private String userName;
            private String dynamicKeywords;
            private String userJob;
            private String content;
            /**
             * dynamicType and businessCode are primitive ints, so a missing value reads as 0 and
             * cannot be told apart from a real 0.
             */
            private int dynamicType;
            private String nextFollowTime;
            private String createTime;
            /**
             * The elements are typed Object, so a reader has to cast each comment to its real
             * type.
             */
            private List<Object> commentList;
            private String businessId;
            private int businessCode;
            private String dynamicId;

            public Long getJoinUser() {
                return joinUser;
            }

            public String getUserHeadUrl() {
                return userHeadUrl;
            }

            public String getUserName() {
                return userName;
            }

            public String getDynamicKeywords() {
                return dynamicKeywords;
            }

            public String getUserJob() {
                return userJob;
            }

            public String getContent() {
                return content;
            }

            public int getDynamicType() {
                return dynamicType;
            }

            public String getNextFollowTime() {
                return nextFollowTime;
            }

            public String getCreateTime() {
                return createTime;
            }

            public List<Object> getCommentList() {
                return commentList;
            }

            public String getBusinessId() {
                return businessId;
            }

            public int getBusinessCode() {
                return businessCode;
            }

            public String getDynamicId() {
                return dynamicId;
            }
        }
    }
}
