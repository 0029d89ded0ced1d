/*
 * Serializable summary of one matter: titles, names, times and status as mostly getter-only
 * fields, where only createTime can be replaced through a setter.
 */
package com.belmetec.esp.blow_whistle.model;

import java.io.Serializable;

public class ProblemMatterBean implements Serializable {

    private String hostDepartmentEvaluationResult;
    /**
     * Time values are plain strings with no parsing here; createTime alone has a setter, so it is
     * the one field callers can overwrite.
     */
    private String createTime;
    private String willTime;
    private String willDuration;
    private String itemTitle;
    private String problemSourceName;
    private String problemTypeName;
    private String undertakeDepartment;
    private String serviceCommissioner;
    private String id;
    /**
     * Primitive int defaults to 0 when unset, while itemStatusName carries its text separately;
     * nothing here keeps the two consistent.
     */
    private int itemStatus;
    private String itemStatusName;
    private String itemFinishTime;
    private String remainingFinishTime;

    /**
     * Boxed Integer that can be null; assigning getEvaluationLevel() to an int without a null
     * check throws NullPointerException.
     */
    private Integer evaluationLevel;

    public Integer getEvaluationLevel() {
        return evaluationLevel;
    }

    public String getHostDepartmentEvaluationResult() {
        return hostDepartmentEvaluationResult;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getWillTime() {
        return willTime;
    }

    public String getWillDuration() {
        return willDuration;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public String getProblemSourceName() {
        return problemSourceName;
    }

    public String getProblemTypeName() {
        return problemTypeName;
    }

    public String getUndertakeDepartment() {
        return undertakeDepartment;
    }

    public String getServiceCommissioner() {
        return serviceCommissioner;
    }

    public String getId() {
        return id;
    }

    public int getItemStatus() {
        return itemStatus;
    }

    public String getItemStatusName() {
        return itemStatusName;
    }

    public String getItemFinishTime() {
        return itemFinishTime;
    }

    public String getRemainingFinishTime() {
        return remainingFinishTime;
    }
}
