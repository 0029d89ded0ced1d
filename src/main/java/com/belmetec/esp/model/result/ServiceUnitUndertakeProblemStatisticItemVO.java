/*
 * Per-organisation statistics of undertaken problem items: a total count, a completed count and a
 * rate, all as Strings, unlike the int counts in ProblemTypeConcludeStatisticItemVO.
 */
package com.belmetec.esp.model.result;

public class ServiceUnitUndertakeProblemStatisticItemVO {

    private String orgId;
    private String orgName;
    private String itemNumber;
    private String completeItemNumber;
    private String rate;

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getItemNumber() {
        return itemNumber;
    }

    public String getCompleteItemNumber() {
        return completeItemNumber;
    }

    public String getRate() {
        return rate;
    }
}
