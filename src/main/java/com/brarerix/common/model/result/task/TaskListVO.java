/*
 * One page of tasks, with the total count and the page count alongside the entries. Each ListBean
 * describes a task's title, status, urgency and its text form, start, end and finish times,
 * completion strings and creator. Only taskStatus and completionDegree have setters, so a caller
 * can correct those two on an entry in place.
 */
package com.brarerix.common.model.result.task;

import java.util.List;

/**
 * 任务的分页列表。
 */
public class TaskListVO {
    /**
     * Total across all pages, kept separate from pages; neither is derived from list.size() here.
     */
    private int total;
    private int pages;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public int getPages() {
        return pages;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String taskId;
        private String taskTitle;
        private int taskStatus; // 任务状态：0未开始 1进行中 2已关闭 3已完成 4已撤销 5已拒绝
        private int taskDegree; // 紧急程度
        /**
         * Text kept alongside taskDegree; nothing here keeps the two in step when one changes.
         */
        private String taskDegreeDesc;
        private String taskStartTime;
        private String taskEndTime;
        private String taskFinishTime;
        /**
         * Completion is held as a String, not a number, so arithmetic needs parsing first, and
         * null or non-numeric values must be handled.
         */
        private String completionDegree;
        private String childrenCompletionDegree;
        /**
         * Boxed Long; a null value unboxes to a NullPointerException.
         */
        private Long createBy;
        private String createByDesc;
        private String relationUserDutyDesc;
        private String createTime;

        public String getTaskId() {
            return taskId;
        }

        public String getTaskTitle() {
            return taskTitle;
        }

        public int getTaskStatus() {
            return taskStatus;
        }

        /**
         * Changes only this field; urgency, finish time and completion are left as they are, so a
         * caller updating the status adjusts related fields itself.
         */
        public void setTaskStatus(int taskStatus) {
            this.taskStatus = taskStatus;
        }

        public int getTaskDegree() {
            return taskDegree;
        }

        public String getTaskDegreeDesc() {
            return taskDegreeDesc;
        }

        public String getTaskStartTime() {
            return taskStartTime;
        }

        public String getTaskEndTime() {
            return taskEndTime;
        }

        public String getTaskFinishTime() {
            return taskFinishTime;
        }

        public String getCompletionDegree() {
            return completionDegree;
        }

        public void setCompletionDegree(String completionDegree) {
            this.completionDegree = completionDegree;
        }

        public String getChildrenCompletionDegree() {
            return childrenCompletionDegree;
        }

        public Long getCreateBy() {
            return createBy;
        }

        public String getCreateByDesc() {
            return createByDesc;
        }

        public String getRelationUserDutyDesc() {
            return relationUserDutyDesc;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
