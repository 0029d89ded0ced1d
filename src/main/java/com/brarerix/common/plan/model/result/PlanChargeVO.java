/*
 * The plan's responsible user, with Long user and department ids, a name and an avatar URL. All
 * fields are read-only, and either id may be null.
 */
package com.brarerix.common.plan.model.result;

/**
 * 计划负责人。
 */
public class PlanChargeVO {
    private Long userId;
    private String userName;
    private String userHeadUrl;
    private Long deptId;

    public Long getUserId() {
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
}
