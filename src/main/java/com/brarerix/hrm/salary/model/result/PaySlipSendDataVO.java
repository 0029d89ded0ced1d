/*
 * Holds one page of pay slip delivery rows with total count and total pages; each PersonBean is
 * one person's slip together with its delivery status.
 */
package com.brarerix.hrm.salary.model.result;

import java.util.ArrayList;
import java.util.List;

/**
 * 工资条发放列表的一页
 */
public class PaySlipSendDataVO {
    private int totalCount;
    private int totalPages;
    /**
     * Starts as an empty ArrayList, so getList returns an empty list rather than null unless the
     * field is later overwritten with null.
     */
    private List<PersonBean> list = new ArrayList<>();

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public List<PersonBean> getList() {
        return list;
    }

    /**
     * 一个人的工资条
     */
    public static class PersonBean {
        /**
         * 工资条id
         */
        private String id;
        private String userId;
        private String userName;
        private String userHeadUrl;
        /**
         * 主部门名称
         */
        private String departmentNameMaster;
        /**
         * 1-未发送 2-未查看 3-已查看 4-已确认 5-已撤回
         */
        private int status;

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserHeadUrl() {
            return userHeadUrl;
        }

        public String getDepartmentNameMaster() {
            return departmentNameMaster;
        }

        public int getStatus() {
            return status;
        }

        /**
         * setStatus is the only setter in PersonBean, so a row's status can be changed in place
         * while its other fields stay as loaded.
         */
        public void setStatus(int status) {
            this.status = status;
        }
    }
}
