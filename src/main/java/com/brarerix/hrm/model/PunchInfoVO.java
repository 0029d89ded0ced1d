/*
 * Serializable attendance summary whose day and count figures are all Strings, exposed through
 * getters only.
 */
package com.brarerix.hrm.model;

import java.io.Serializable;

public class PunchInfoVO implements Serializable {
    /**
     * Because every figure is a String, summing or comparing them needs parsing, and
     * Integer.parseInt throws NumberFormatException on blank or decimal text.
     */
    private String workDays;
    private String leaveSumDay;
    private String lateAndLeaveEarlyCount;
    private String absenteeismDays;
    private String sumLackCount;
    private String workAddSumDays;

    public String getWorkDays() {
        return workDays;
    }

    public String getLeaveSumDay() {
        return leaveSumDay;
    }

    public String getLateAndLeaveEarlyCount() {
        return lateAndLeaveEarlyCount;
    }

    public String getAbsenteeismDays() {
        return absenteeismDays;
    }

    public String getSumLackCount() {
        return sumLackCount;
    }

    public String getWorkAddSumDays() {
        return workAddSumDays;
    }
}
