/*
 * One person who can see a plan, with a string user id, name, avatar URL, a Long department id and
 * a checked flag. The flag starts false and is the only field with a setter.
 */
package com.brarerix.common.plan.model.result;

/**
 * 计划的可见人员。
 */
public class PlanVisibleBean {
    private String userId;
    private String userName;
    private String userHeadUrl;
    /**
     * Boxed Long that is null when unset; unboxing it without a check throws NullPointerException.
     */
    private Long deptId;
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

    public Long getDeptId() {
        return deptId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
