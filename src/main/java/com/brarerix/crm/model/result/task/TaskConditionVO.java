/*
 * Holds one page of a task's activity timeline in two levels: each outer row names a day in
 * taskDynamicTimeScroll and lists that day's entries in taskDynamicVOS. It has the same layout as
 * ConsumerConditionVO under different field names, so code that reads both has to use each class's
 * own getters.
 */
package com.brarerix.crm.model.result.task;

import com.brarerix.base.model.ImageResultModel;

import java.util.List;

/**
 * One page of a task's activity timeline, grouped by day.
 */
public class TaskConditionVO {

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

        private List<TaskDynamicVOSBean> taskDynamicVOS;
        private String taskDynamicTimeScroll;

        public List<TaskDynamicVOSBean> getTaskDynamicVOS() {
            return taskDynamicVOS;
        }

        public String getTaskDynamicTimeScroll() {
            return taskDynamicTimeScroll;
        }

        public static class TaskDynamicVOSBean {

            private String createUserHeadUrl;
            private String createUserName;
            private String createUserJob;
            private String createTime;
            /**
             * taskDynamicContent is a list of Strings rather than one text, so one entry can carry
             * several content pieces.
             */
            private List<String> taskDynamicContent;
            /**
             * images uses ImageResultModel from the base package; it may be null when unset, so
             * check it before iterating.
             */
            private List<ImageResultModel> images;

            public String getCreateUserHeadUrl() {
                return createUserHeadUrl;
            }

            public String getCreateUserName() {
                return createUserName;
            }

            public String getCreateUserJob() {
                return createUserJob;
            }

            public String getCreateTime() {
                return createTime;
            }

            public List<String> getTaskDynamicContent() {
                return taskDynamicContent;
            }

            public List<ImageResultModel> getImages() {
                return images;
            }
        }
    }
}
