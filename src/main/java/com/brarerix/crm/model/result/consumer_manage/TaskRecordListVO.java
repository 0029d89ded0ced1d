/*
 * Holds one page of the task list as rows plus page and total counts; all fields have getters
 * only, so outside reflection they keep null or 0.
 */
package com.brarerix.crm.model.result.consumer_manage;

import java.util.List;

/**
 * One page of the task list.
 */
public class TaskRecordListVO {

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

    /**
     * Every row field is a String, so emergency degree and status come only as view text, unlike
     * FollowTaskDetailVO, which also carries the emergency degree as an Integer.
     */
    public static class ListBean {

        private String taskId;
        /**
         * taskColor is kept as text; nothing here parses it.
         */
        private String taskColor;
        private String joinUserHeadUrl;
        private String taskTitle;
        private String viewBusiness;
        private String joinUserName;
        private String viewTaskEmergencyDegree;
        private String viewTaskStatus;

        public String getTaskId() {
            return taskId;
        }

        public String getTaskColor() {
            return taskColor;
        }

        public String getJoinUserHeadUrl() {
            return joinUserHeadUrl;
        }

        public String getTaskTitle() {
            return taskTitle;
        }

        public String getViewBusiness() {
            return viewBusiness;
        }

        public String getJoinUserName() {
            return joinUserName;
        }

        public String getViewTaskEmergencyDegree() {
            return viewTaskEmergencyDegree;
        }

        public String getViewTaskStatus() {
            return viewTaskStatus;
        }
    }
}
