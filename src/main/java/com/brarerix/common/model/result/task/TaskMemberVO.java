/*
 * Describes one task member entry: task and user ids, head image, nature type, completion share,
 * name and job, plus isEmpty and isMore flags and a size count. Every field has both a getter and
 * a setter.
 */
package com.brarerix.common.model.result.task;

import java.io.Serializable;

public class TaskMemberVO implements Serializable {
    private String taskId;
    private String userId;
    private String userHeadUrl;
    private String userNatureType;
    /**
     * userCompletionDegree is a String here while TaskDetailVO keeps an Integer, so moving the
     * value between them needs Integer.parseInt or String.valueOf.
     */
    private String userCompletionDegree;//完成度（占比）

    private String userName;

    private String employeeJob;

    /**
     * JavaBeans rules name boolean properties by their accessors isEmpty/setEmpty and
     * isMore/setMore, so tools that follow them see properties empty and more, not isEmpty and
     * isMore.
     */
    private boolean isEmpty; //增加虚假+

    private boolean isMore; // 查看更多

    /**
     * size is a primitive int and stays 0 until set.
     */
    private int size;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmployeeJob() {
        return employeeJob;
    }

    public void setEmployeeJob(String employeeJob) {
        this.employeeJob = employeeJob;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    public String getUserNatureType() {
        return userNatureType;
    }

    public void setUserNatureType(String userNatureType) {
        this.userNatureType = userNatureType;
    }

    public String getUserCompletionDegree() {
        return userCompletionDegree;
    }

    public void setUserCompletionDegree(String userCompletionDegree) {
        this.userCompletionDegree = userCompletionDegree;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
