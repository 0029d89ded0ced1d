/*
 * Holds one row of an objective list: the owner's name and avatar link, the objective name,
 * progress, an int type and a checked flag. Its String getters and setters turn null into an empty
 * string.
 */
package com.brarerix.hrm.okr.bean;

public class ObjectiveTargetListBean {

    private String headUserName;
    private String headUserUrl;
    private String objectiveName;
    private double objectiveProgress;
    private int type;
    /**
     * Starts false and changes only through setCheck; because the accessors are isCheck and
     * setCheck, the JavaBean property name is check.
     */
    private boolean check;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getObjectiveName() {
        return objectiveName == null ? "" : objectiveName;
    }

    public void setObjectiveName(String objectiveName) {
        this.objectiveName = objectiveName == null ? "" : objectiveName;
    }

    public double getObjectiveProgress() {
        return objectiveProgress;
    }

    public void setObjectiveProgress(double objectiveProgress) {
        this.objectiveProgress = objectiveProgress;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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
}
