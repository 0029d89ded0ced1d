package com.brarerix.crm.model.result.task;

import com.brarerix.crm.model.result.task.TaskListBean;

import java.util.List;

/**
 * One page of the tasks of a business record.
 */
public class TaskListResult {

    private List<TaskListBean> list;
    private int pages;
    private int total;

    public List<TaskListBean> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }

    public int getTotal() {
        return total;
    }
}
