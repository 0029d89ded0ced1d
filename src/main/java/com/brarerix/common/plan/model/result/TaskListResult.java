/*
 * One page of tasks under a plan: the page count and a list of TaskListBean, both read-only.
 */
package com.brarerix.common.plan.model.result;

import java.util.List;

/**
 * 计划下任务的分页列表。
 */
public class TaskListResult {
    private int pages;
    private List<TaskListBean> list;

    public int getPages() {
        return pages;
    }

    public List<TaskListBean> getList() {
        return list;
    }
}
