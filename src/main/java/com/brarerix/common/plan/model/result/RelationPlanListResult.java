/*
 * Describes one plan linked through a relation: plan ID, name and target period, relation ID,
 * status text, creator text and node count, each with a plain getter and setter. All fields are
 * Strings, so a populated instance can go through Java serialization without extra work.
 */
package com.brarerix.common.plan.model.result;

import java.io.Serializable;

public class RelationPlanListResult implements Serializable {

    private String planId;
    private String planName;
    private String targetPeriod;
    /**
     * Identifies the link itself rather than the plan; a field of the same name appears in
     * PlanDeleteRelateRequest.
     */
    private String relationId;
    private String statusTypeDesc;
    private String createByDesc;
    /**
     * Node count is a String, so counting or sorting by it numerically needs parsing first.
     */
    private String nodeCount;

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public String getStatusTypeDesc() {
        return statusTypeDesc;
    }

    public void setStatusTypeDesc(String statusTypeDesc) {
        this.statusTypeDesc = statusTypeDesc;
    }

    public String getCreateByDesc() {
        return createByDesc;
    }

    public void setCreateByDesc(String createByDesc) {
        this.createByDesc = createByDesc;
    }

    public String getNodeCount() {
        return nodeCount;
    }

    public void setNodeCount(String nodeCount) {
        this.nodeCount = nodeCount;
    }

    public String getTargetPeriod() {
        return targetPeriod;
    }

    public void setTargetPeriod(String targetPeriod) {
        this.targetPeriod = targetPeriod;
    }
}
