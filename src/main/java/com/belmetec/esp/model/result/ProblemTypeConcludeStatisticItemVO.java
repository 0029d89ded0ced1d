/*
 * Statistics row for one problem type: how many items it has, how many of them are complete, and a
 * rate. The rate arrives as ready-made text, and nothing here derives it from the two int counts.
 */
package com.belmetec.esp.model.result;

public class ProblemTypeConcludeStatisticItemVO {

    private String problemTypeId;
    private String problemTypeName;
    private int itemNumber;
    private int completeItemNumber;
    private String rate;

    public String getProblemTypeName() {
        return problemTypeName;
    }

    public String getProblemTypeId() {
        return problemTypeId;
    }

    public int getItemNumber() {
        return itemNumber;
    }

    public int getCompleteItemNumber() {
        return completeItemNumber;
    }

    public String getRate() {
        return rate;
    }
}
