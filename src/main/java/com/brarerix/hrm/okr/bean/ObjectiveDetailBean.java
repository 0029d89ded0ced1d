/*
 * Holds one objective's full detail as plain get/set properties, with three nested types for its
 * key results, visible users and visible departments, each held in a list. Every String property
 * is normalised so that its getter never returns null: setters store an empty string in place of
 * null, and getters substitute an empty string when the field was never set. List properties are
 * not normalised, so they stay null until set and are handed back as the very list that was
 * stored. Numeric fields read as zero when never set.
 */
package com.brarerix.hrm.okr.bean;

import java.util.List;

public class ObjectiveDetailBean {

    private long id;
    /**
     * Unlike the String fields this has no null guard: it stays null until setKeyResultList is
     * called, and an empty list is stored as it is.
     */
    private List<KeyResultList> keyResultList;
    private long belongDeptId;
    private String belongDeptName;
    private int type;
    private String typeName;
    /**
     * Stored as given and never recomputed from the progress values in keyResultList, so the two
     * can disagree if only one of them is updated.
     */
    private double objectiveProgress;
    private String remark;
    /**
     * Stored and returned unchanged with no range check; nothing in this class derives it from
     * cycleId or any other field.
     */
    private int remainingDays;
    private long cycleId;
    private long headUserId;
    private String headUserName;
    private String headUserUrl;
    private String objectiveName;
    /**
     * A primitive long, so an unset value reads as 0, the same as an explicit 0;
     * superiorObjectiveName is a separate field and is not kept in step with this id.
     */
    private long superiorObjectiveId;
    private long teamId;
    private String superiorObjectiveName;
    private int visibleRangeType;
    private String visibleRangeName;
    /**
     * Held apart from visibleUsers; nothing here keeps the two lists the same length or in the
     * same order.
     */
    private List<Long> visibleUserIds;
    private List<VisibleUsers> visibleUsers;
    private List<VisibleDepts> visibleDepts;
    /**
     * Separate from the score held on each KeyResultList entry; no method here sums or averages
     * those into this value.
     */
    private double score;
    /**
     * Returns the stored list itself, so adding to the result changes this bean; returns null if
     * no list was ever set.
     */
    public List<VisibleDepts> getVisibleDepts() {
        return visibleDepts;
    }

    public void setVisibleDepts(List<VisibleDepts> visibleDepts) {
        this.visibleDepts = visibleDepts;
    }

    /**
     * One entry of visibleDepts: a department id that reads as 0 until set, plus a name whose
     * getter and setter both map null to an empty string.
     */
    public static class VisibleDepts {

        private long deptId;
        private String deptName;

        public long getDeptId() {
            return deptId;
        }

        public void setDeptId(long deptId) {
            this.deptId = deptId;
        }

        public String getDeptName() {
            // The null check covers a field that was never set, because the field starts as null
            // and only the setter normalises it.
            return deptName == null ? "" : deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName == null ? "" : deptName;
        }
    }

    /**
     * One entry of visibleUsers; userId reads as 0 until set, and both String fields read as an
     * empty string when absent.
     */
    public static class VisibleUsers {

        private String userHeadUrl;
        private long userId;
        private String userName;

        public String getUserHeadUrl() {
            return userHeadUrl == null ? "" : userHeadUrl;
        }

        public void setUserHeadUrl(String userHeadUrl) {
            this.userHeadUrl = userHeadUrl == null ? "" : userHeadUrl;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName == null ? "" : userName;
        }

        public void setUserName(String userName) {
            this.userName = userName == null ? "" : userName;
        }
    }

    /**
     * One key result entry; objectiveId is stored on its own and is not checked against the
     * enclosing bean's id.
     */
    public static class KeyResultList {

        /**
         * Plain int with no range check, so any value passed to the setter is kept.
         */
        private int confidenceIndex;
        private long id;
        private long objectiveId;
        private double progress;
        private String resultName;
        private String updateInstructions;
        private double score;

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public int getConfidenceIndex() {
            return confidenceIndex;
        }

        public void setConfidenceIndex(int confidenceIndex) {
            this.confidenceIndex = confidenceIndex;
        }

        public double getProgress() {
            return progress;
        }

        public void setProgress(double progress) {
            this.progress = progress;
        }

        public String getUpdateInstructions() {
            // Returns an empty string both when the setter was given null and when it was never
            // called.
            return updateInstructions == null ? "" : updateInstructions;
        }

        public void setUpdateInstructions(String updateInstructions) {
            this.updateInstructions = updateInstructions == null ? "" : updateInstructions;
        }

        public String getResultName() {
            return resultName == null ? "" : resultName;
        }

        public void setResultName(String resultName) {
            this.resultName = resultName == null ? "" : resultName;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getObjectiveId() {
            return objectiveId;
        }

        public void setObjectiveId(long objectiveId) {
            this.objectiveId = objectiveId;
        }
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public long getBelongDeptId() {
        return belongDeptId;
    }

    public void setBelongDeptId(long belongDeptId) {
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

    public double getObjectiveProgress() {
        return objectiveProgress;
    }

    public void setObjectiveProgress(double objectiveProgress) {
        this.objectiveProgress = objectiveProgress;
    }

    public int getRemainingDays() {
        return remainingDays;
    }

    public void setRemainingDays(int remainingDays) {
        this.remainingDays = remainingDays;
    }

    public long getSuperiorObjectiveId() {
        return superiorObjectiveId;
    }

    public void setSuperiorObjectiveId(long superiorObjectiveId) {
        this.superiorObjectiveId = superiorObjectiveId;
    }

    public long getTeamId() {
        return teamId;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Example: after setBelongDeptName(null) the field holds an empty string and this returns it;
     * with no setter call at all, the check here still yields an empty string.
     */
    public String getBelongDeptName() {
        return belongDeptName == null ? "" : belongDeptName;
    }

    public void setBelongDeptName(String belongDeptName) {
        this.belongDeptName = belongDeptName == null ? "" : belongDeptName;
    }

    public String getHeadUserName() {
        return headUserName == null ? "" : headUserName;
    }

    public void setHeadUserName(String headUserName) {
        this.headUserName = headUserName == null ? "" : headUserName;
    }

    public String getHeadUserUrl() {
        return headUserUrl == null ? "" : headUserUrl;
    }

    public void setHeadUserUrl(String headUserUrl) {
        this.headUserUrl = headUserUrl == null ? "" : headUserUrl;
    }

    public String getObjectiveName() {
        return objectiveName == null ? "" : objectiveName;
    }

    public void setObjectiveName(String objectiveName) {
        this.objectiveName = objectiveName == null ? "" : objectiveName;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark == null ? "" : remark;
    }

    public String getSuperiorObjectiveName() {
        return superiorObjectiveName == null ? "" : superiorObjectiveName;
    }

    public void setSuperiorObjectiveName(String superiorObjectiveName) {
        this.superiorObjectiveName = superiorObjectiveName == null ? "" : superiorObjectiveName;
    }

    public String getTypeName() {
        return typeName == null ? "" : typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName == null ? "" : typeName;
    }

    public String getVisibleRangeName() {
        return visibleRangeName == null ? "" : visibleRangeName;
    }

    public void setVisibleRangeName(String visibleRangeName) {
        this.visibleRangeName = visibleRangeName == null ? "" : visibleRangeName;
    }

    public int getVisibleRangeType() {
        return visibleRangeType;
    }

    public void setVisibleRangeType(int visibleRangeType) {
        this.visibleRangeType = visibleRangeType;
    }

    /**
     * May return null when nothing was set, so callers iterating it must check first.
     */
    public List<Long> getVisibleUserIds() {
        return visibleUserIds;
    }

    public void setVisibleUserIds(List<Long> visibleUserIds) {
        this.visibleUserIds = visibleUserIds;
    }

    /**
     * Returns the same list object that was stored, or null; no defensive copy is made.
     */
    public List<KeyResultList> getKeyResultList() {
        return keyResultList;
    }

    public void setKeyResultList(List<KeyResultList> keyResultList) {
        this.keyResultList = keyResultList;
    }

    public List<VisibleUsers> getVisibleUsers() {
        return visibleUsers;
    }

    public void setVisibleUsers(List<VisibleUsers> visibleUsers) {
        this.visibleUsers = visibleUsers;
    }
}
