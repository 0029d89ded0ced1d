/*
 * One person who can see a task, with user id, name and avatar URL. It also has a checked flag
 * that starts false and is the only field a caller can change.
 */
package com.brarerix.common.model.result.task;

/**
 * 任务的可见人员。
 */
public class PlanVisibleBean {
    private String userId;
    private String userName;
    private String userHeadUrl;
    private boolean checked;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
