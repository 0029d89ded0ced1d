/*
 * A read-only entry for one ranked member: identity, department, work time and task figures, all
 * kept as strings.
 */
package com.brarerix.common.data_home.work_mad;

/**
 * 工作狂排行中的一名成员。
 */
public class WorkMadBean {
    private String userId;
    private String userName;
    private String userHeadUrl;
    private String deptName;
    private String workTime;
    private String taskSumNumber;
    /**
     * Already formatted text, not a number, so it is shown as received; nothing here computes with
     * it.
     */
    private String taskCompletionProportionStr;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getWorkTime() {
        return workTime;
    }

    public String getTaskSumNumber() {
        return taskSumNumber;
    }

    public String getTaskCompletionProportionStr() {
        return taskCompletionProportionStr;
    }
}
