/*
 * Covers every field of RelationPlanListResult and adds creation and update details, team and
 * deletion markers, the creator's numeric ID and avatar URL, the start and end of the target
 * period, numeric target and finished performance, and employee turnover text. Every field has a
 * plain getter and setter. Unlike RelationPlanListResult it does not implement Serializable, and
 * five fields are typed as Object, so their runtime type depends on whatever is assigned.
 */
package com.brarerix.common.plan.model.result;

public class RelationPlanListResultNew  {

    /**
     * Typed as Object, so any value can be stored here; callers must check the runtime type before
     * casting.
     */
    private Object createTime;
    private Object updateTime;
    /**
     * Primitive long, so a creator that was never set reads as 0, not null.
     */
    private long createBy;
    private String userHeadUrl;
    private Object updateBy;
    private Object teamId;
    /**
     * The deletion marker is an Object, so it can hold a Boolean, a number or anything else; no
     * check here restricts it.
     */
    private Object isDeleted;
    private String relationId;
    private String planId;
    private String planName;
    private String targetPeriod;
    /**
     * The period start and end are strings kept apart from the targetPeriod text and set
     * independently of it.
     */
    private String targetPeriodStartTime;
    private String targetPeriodEndTime;
    private String statusTypeDesc;
    private String createByDesc;
    private String nodeCount;
    /**
     * Unlike the other beans in this package, the performance figures are doubles, so an unset
     * value reads as 0.0; a caller computing a ratio such as 1200.0 / 1500.0 gets 0.8, while a
     * target of 0.0 yields Infinity or NaN rather than an exception.
     */
    private double targetPerformance;
    private double finishPerformance;
    /**
     * Employee turnover stays a String while the two performance figures beside it are doubles.
     */
    private String employeePerformanceTurnover;

    public Object getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public long getCreateBy() {
        return createBy;
    }

    /**
     * Takes a primitive long, so a null creator cannot be passed in.
     */
    public void setCreateBy(long createBy) {
        this.createBy = createBy;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    public Object getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(Object updateBy) {
        this.updateBy = updateBy;
    }

    public Object getTeamId() {
        return teamId;
    }

    public void setTeamId(Object teamId) {
        this.teamId = teamId;
    }

    public Object getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Object isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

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

    public String getTargetPeriod() {
        return targetPeriod;
    }

    public void setTargetPeriod(String targetPeriod) {
        this.targetPeriod = targetPeriod;
    }

    public String getTargetPeriodStartTime() {
        return targetPeriodStartTime;
    }

    public void setTargetPeriodStartTime(String targetPeriodStartTime) {
        this.targetPeriodStartTime = targetPeriodStartTime;
    }

    public String getTargetPeriodEndTime() {
        return targetPeriodEndTime;
    }

    public void setTargetPeriodEndTime(String targetPeriodEndTime) {
        this.targetPeriodEndTime = targetPeriodEndTime;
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

    public double getTargetPerformance() {
        return targetPerformance;
    }

    /**
     * Stores the value as given; negative numbers and NaN are accepted without checks.
     */
    public void setTargetPerformance(double targetPerformance) {
        this.targetPerformance = targetPerformance;
    }

    public double getFinishPerformance() {
        return finishPerformance;
    }

    public void setFinishPerformance(double finishPerformance) {
        this.finishPerformance = finishPerformance;
    }

    public String getEmployeePerformanceTurnover() {
        return employeePerformanceTurnover;
    }

    public void setEmployeePerformanceTurnover(String employeePerformanceTurnover) {
        this.employeePerformanceTurnover = employeePerformanceTurnover;
    }
}
