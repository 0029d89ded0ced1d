/*
 * Collects the input for creating an objective: owner department, cycle, head user, id, name,
 * remark, type, visible range type, visible department and user id lists, an optional superior
 * objective, and a list of key results to add with it. Scalar ids and codes sit in boxed fields
 * behind primitive-typed accessors; the name and remark follow a null-to-empty rule on both set
 * and get, and lists are stored and returned by reference.
 */
package com.brarerix.hrm.okr.bean;

import java.util.List;

/**
 * The id, type and range getters return primitives from boxed fields, so reading one before it is
 * set throws NullPointerException on unboxing; the superior objective id getter returns 0 instead.
 */
public class ObjectiveCreatePara {
    private List<Long> visibleDeptIds;
    private List<Long> visibleUserIds;
    private Long belongDeptId;
    private Long cycleId;
    private Long headUserId;
    private Long id;
    private String objectiveName;
    private List<ObjectiveKeyAddBean> keyResultList;
    private Long superiorObjectiveId;
    private Integer type;
    private Integer visibleRangeType;
    private String remark;

    public List<Long> getVisibleDeptIds() {
        return visibleDeptIds;
    }

    public void setVisibleDeptIds(List<Long> visibleDeptIds) {
        this.visibleDeptIds = visibleDeptIds;
    }

    public List<Long> getVisibleUserIds() {
        return visibleUserIds;
    }

    public void setVisibleUserIds(List<Long> visibleUserIds) {
        this.visibleUserIds = visibleUserIds;
    }

    public long getBelongDeptId() {
        return belongDeptId;
    }

    public void setBelongDeptId(long belongDeptId) {
        // Taking a primitive means this setter cannot clear the department id back to null.
        this.belongDeptId = belongDeptId;
    }

    public long getCycleId() {
        return cycleId;
    }

    public void setCycleId(long cycleId) {
        this.cycleId = cycleId;
    }

    public long getHeadUserId() {
        return headUserId;
    }

    public void setHeadUserId(long headUserId) {
        this.headUserId = headUserId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getObjectiveName() {
        return objectiveName == null ? "" : objectiveName;
    }

    public void setObjectiveName(String objectiveName) {
        // Null becomes "", so once set the stored name is never null.
        this.objectiveName = objectiveName == null ? "" : objectiveName;
    }

    public List<ObjectiveKeyAddBean> getKeyResultList() {
        return keyResultList;
    }

    public void setKeyResultList(List<ObjectiveKeyAddBean> keyResultList) {
        this.keyResultList = keyResultList;
    }

    public long getSuperiorObjectiveId() {
        // With no superior set this returns 0L, so a missing parent and an explicit 0 look the
        // same to callers.
        return superiorObjectiveId == null ? 0L : superiorObjectiveId;
    }

    public void setSuperiorObjectiveId(long superiorObjectiveId) {
        this.superiorObjectiveId = superiorObjectiveId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getVisibleRangeType() {
        return visibleRangeType;
    }

    /**
     * Two overloads; the Integer one can store null, after which the getter throws when unboxing,
     * while the int one always stores a value.
     */
    public void setVisibleRangeType(Integer visibleRangeType) {
        this.visibleRangeType = visibleRangeType;
    }
    public void setVisibleRangeType(int visibleRangeType) {
        this.visibleRangeType = visibleRangeType;
    }

    public String getRemark() {
        return this.remark == null ? "" : this.remark;
    }

    public void setRemark(String remark) {
        // Same null-to-empty rule as the name, so the getter never returns null.
        this.remark = remark == null ? "" : remark;
    }
}
