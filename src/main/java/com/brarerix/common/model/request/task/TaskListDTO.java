/*
 * Paged filter for listing tasks, combining page and size with status, title, level, user,
 * creation-time and supervision filters.
 */
package com.brarerix.common.model.request.task;

import java.util.List;

public class TaskListDTO {
    /**
     * Page and size are primitive ints, so a request that omits them reads as 0 rather than null.
     */
    private int page;
    private int size;
    //任务类型0未开始,1进行中，2已关闭,3已完成,4已撤销,5已拒绝
    private int taskStatusType;
    private String taskTitle;
    /**
     * Levels and user ids are lists of strings, so several values can be sent in one request.
     */
    private List<String> taskDegree;
    private List<String> userIds;
    /**
     * Both creation-time bounds are nullable Long values, so either one can be absent.
     */
    private Long createStartTime;
    private Long createEndTime;
    /**
     * A boxed Integer that is null when not sent, unlike the primitive page, size and status
     * fields.
     */
    private Integer isSupervisionSwitch;
    //是否是全部(显示已撤销，已拒绝)
    private Integer show;

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTaskStatusType(int taskStatusType) {
        this.taskStatusType = taskStatusType;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public void setTaskDegree(List<String> taskDegree) {
        this.taskDegree = taskDegree;
    }

    public void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }

    public void setCreateStartTime(Long createStartTime) {
        this.createStartTime = createStartTime;
    }

    public void setCreateEndTime(Long createEndTime) {
        this.createEndTime = createEndTime;
    }

    public void setIsSupervisionSwitch(Integer isSupervisionSwitch) {
        this.isSupervisionSwitch = isSupervisionSwitch;
    }

    public void setShow(Integer show) {
        this.show = show;
    }
}
