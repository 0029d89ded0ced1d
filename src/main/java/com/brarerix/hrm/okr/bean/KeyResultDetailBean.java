/*
 * Holds the details of one key result: its id, objective id, confidence index, progress and score,
 * two text fields, and lists of operation logs, visible user ids, key-result entries and
 * visible-user entries. Two nested static classes give the element types for the visible-user and
 * key-result lists. Every string accessor in the three classes turns null into an empty string
 * both when storing and when reading, while list accessors pass references through unchanged.
 */
package com.brarerix.hrm.okr.bean;

import java.util.List;

public class KeyResultDetailBean {

    /**
     * Primitive fields read 0 or 0.0 until set, so an unset id gives 0 rather than null.
     */
    private int confidenceIndex;
    private long id;
    /**
     * A double here but an int in the nested key-result entry, so moving a value into the entry
     * needs a cast that drops the fraction, e.g. 42.7 becomes 42.
     */
    private double progress;
    private double score;
    private String resultName;
    private String updateInstructions;
    private List<OperationLogList> operationLogList;
    private long objectiveId;
    private List<Long> visibleUserIds;
    private List<KeyResultList> keyResultList;
    private List<VisibleUsers> visibleUsers;


    public List<OperationLogList> getOperationLogList() {
        return operationLogList;
    }

    public void setOperationLogList(List<OperationLogList> operationLogList) {
        this.operationLogList = operationLogList;
    }

    public long getObjectiveId() {
        return objectiveId;
    }

    public void setObjectiveId(long objectiveId) {
        this.objectiveId = objectiveId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public String getResultName() {
        // Returns "" for a null name so callers can use the result without a null check; the
        // setter applies the same rule, so the field is null only if never set.
        return resultName == null ? "" : resultName;
    }

    public void setResultName(String resultName) {
        this.resultName = resultName == null ? "" : resultName;
    }

    public String getUpdateInstructions() {
        return updateInstructions == null ? "" : updateInstructions;
    }

    public void setUpdateInstructions(String updateInstructions) {
        this.updateInstructions = updateInstructions == null ? "" : updateInstructions;
    }

    public List<Long> getVisibleUserIds() {
        // Returns the stored list itself, so changes made through it alter this bean.
        return visibleUserIds;
    }

    public void setVisibleUserIds(List<Long> visibleUserIds) {
        // Stores the caller's list without copying; null stays null, unlike the string setters.
        this.visibleUserIds = visibleUserIds;
    }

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

    /**
     * 被分享人
     */
    public static class VisibleUsers {

        private String userName;


        private String userHeadUrl;


        /**
         * Primitive long, so it reads 0 until set.
         */
        private long userId;

        public String getUserHeadUrl() {
            // A null avatar URL reads as "", so display code gets an empty string instead of null.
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
     * Entry type for the key-result list; it repeats the outer bean's scalar fields but keeps
     * progress as an int.
     */
    public static class KeyResultList {
        private int confidenceIndex;
        private int progress;
        private double score;
        private String updateInstructions;
        private String resultName;
        private long id;
        private long objectiveId;

        public int getConfidenceIndex() {
            return confidenceIndex;
        }

        public void setConfidenceIndex(int confidenceIndex) {
            this.confidenceIndex = confidenceIndex;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public String getUpdateInstructions() {
            // Same null-to-empty rule as the outer bean's instructions.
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
}
