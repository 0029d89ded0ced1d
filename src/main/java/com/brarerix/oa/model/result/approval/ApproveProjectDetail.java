/*
 * One budget line of a project-initiation approval. Only the budget content and the money amount
 * are exposed, and the amount is kept as a string rather than a number.
 */
package com.brarerix.oa.model.result.approval;

import java.io.Serializable;

/**
 * 获取立项审批数据
 */

public class ApproveProjectDetail implements Serializable {
    private Long id;
    private Long projectId;
    private String projectBudgetContent;
    private String projectBudgetMoney;
    private Integer isDeleted;

    public String getProjectBudgetContent() {
        return projectBudgetContent;
    }

    public String getProjectBudgetMoney() {
        return projectBudgetMoney;
    }
}
