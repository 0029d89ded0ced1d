/*
 * Holds summary counts and an evaluation name. The counts are Strings, so callers must parse them
 * before doing arithmetic.
 */
package com.belmetec.esp.green_through_train.model.result;

public class TrainDataVO {
    /**
     * Integer.parseInt on a null or non-numeric value here throws NumberFormatException, so check
     * the value before converting it.
     */
    private String totalCount;
    private String notFinishCount;
    private String finishCount;

    public String getTotalCount() {
        return totalCount;
    }

    public String getNotFinishCount() {
        return notFinishCount;
    }

    public String getFinishCount() {
        return finishCount;
    }

    private String focusCount;
    private String trIssuesCount;
    private String evaluationName;

    public String getTrIssuesCount() {
        return trIssuesCount;
    }

    public String getEvaluationName() {
        return evaluationName;
    }

    public String getFocusCount() {
        return focusCount;
    }
}
