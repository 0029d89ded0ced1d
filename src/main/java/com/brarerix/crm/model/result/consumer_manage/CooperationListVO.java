/*
 * Wraps one page of collaborator entries, with the total, page number, page size and page count.
 * Each ListBean row pairs two int type codes and a user id with a nested UserBean that holds the
 * user's team, department, name and head image. Every class here is read-only through getters.
 */
package com.brarerix.crm.model.result.consumer_manage;

import java.util.List;

public class CooperationListVO {

    private int total;
    private int pageNum;
    private int pageSize;
    private int pages;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPages() {
        return pages;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int cooperationChoiceType;
        private int cooperationRoleType;
        /**
         * This row's userId is a String, while UserBean.userId is a Long. Matching a row to its
         * user therefore needs a conversion, and either side can be null.
         */
        private String userId;
        /**
         * May be null, so check it before reading the user's name or image.
         */
        private UserBean users;

        public int getCooperationChoiceType() {
            return cooperationChoiceType;
        }

        public int getCooperationRoleType() {
            return cooperationRoleType;
        }

        public String getUserId() {
            return userId;
        }

        public UserBean getUsers() {
            return users;
        }

    }

    public static class UserBean {

        private String teamId;
        private String departmentIdMaster;
        /**
         * A boxed Long, so unboxing a null throws NullPointerException.
         */
        private Long userId;
        private String userName;
        private String userHeadUrl;

        public String getTeamId() {
            return teamId;
        }

        public String getDepartmentIdMaster() {
            return departmentIdMaster;
        }

        public Long getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserHeadUrl() {
            return userHeadUrl;
        }
    }
}
