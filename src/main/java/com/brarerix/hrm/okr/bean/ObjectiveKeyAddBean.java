/*
 * Carries one key result's objective id, name, confidence value and id, and implements
 * Serializable so it can be written out with Java serialization.
 */
package com.brarerix.hrm.okr.bean;

import java.io.Serializable;

public class ObjectiveKeyAddBean implements Serializable {

    private Long objectiveId;
    private String resultName;
    private int confidenceIndex;
    /**
     * A boxed Long, so null is kept and returned as null, unlike resultName, which is mapped to an
     * empty string.
     */
    private Long id;

    public Long getObjectiveId() {
        return objectiveId;
    }

    public void setObjectiveId(Long objectiveId) {
        this.objectiveId = objectiveId;
    }

    public String getResultName() {
        return resultName == null ? "" : resultName;
    }

    public void setResultName(String resultName) {
        this.resultName = resultName == null ? "" : resultName;
    }

    public int getConfidenceIndex() {
        return confidenceIndex;
    }

    public void setConfidenceIndex(int confidenceIndex) {
        this.confidenceIndex = confidenceIndex;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
