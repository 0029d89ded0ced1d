/*
 * One assignee with a user id, name, avatar URL and an int completion degree that reads 0 when
 * unset; all fields are read-only.
 */
package com.brarerix.common.model.result.task;

/**
 * 任务执行人及其完成度。
 */
public class TaskStateListVO {
    private String userId;
    private String userName;
    private String userHeadUrl;
    private int userCompletionDegree;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public int getUserCompletionDegree() {
        return userCompletionDegree;
    }
}
