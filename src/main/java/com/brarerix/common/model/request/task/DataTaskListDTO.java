/*
 * Request wrapper for task data queries: a report type code, nested task-list filters, the user
 * ids to cover and a time window.
 */
package com.brarerix.common.model.request.task;

import java.util.List;

public class DataTaskListDTO {
    /**
     * brief: 任务列表1.运营统计 2.运营详情 3.按人统计 4.按人详情
     */
    private String type;
    /**
     * 请求参数
     */
    private TaskListDTO args;
    /**
     * 获取人的userId集合
     */
    private List<String> userIdArray;
    /**
     * 开始时间
     */
    private Long startTime;
    /**
     * 结束时间
     */
    private Long endTime;

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Nests a full TaskListDTO, so paging and status filters travel inside args rather than on
     * this object.
     */
    public void setArgs(TaskListDTO args) {
        this.args = args;
    }

    /**
     * User ids arrive as strings here, unlike the Long ids in the create request.
     */
    public void setUserIdArray(List<String> userIdArray) {
        this.userIdArray = userIdArray;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }
}
