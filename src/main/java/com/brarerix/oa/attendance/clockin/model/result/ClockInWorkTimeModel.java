/*
 * Holds one work period's start and end times as strings. This class has no setters or constructor
 * arguments, so nothing in it assigns them.
 */
package com.brarerix.oa.attendance.clockin.model.result;

import java.io.Serializable;

/**
 * 考勤规则中的一段上下班时间，如 09:00 - 18:00
 */
public class ClockInWorkTimeModel implements Serializable {
    private String begin;
    private String end;

    public String getBegin() {
        return begin;
    }

    public String getEnd() {
        return end;
    }
}
