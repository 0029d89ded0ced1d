/*
 * Assessment period kinds, each pairing a numeric code from 40001 to 40007 with a Chinese display
 * label, read through getCode and getValue; Utils builds its period filters from these.
 */
package com.brarerix.hrm.capacity_performance;

public enum CheckPeriodType {

    MONTHLY(40001, "月度"),
    QUARTERLY(40002, "季度"),
    SEMI_ANNUAL(40003, "半年度"),
    ANNUAL(40004, "年度"),
    PROBATION_PERIOD(40005, "试用期"),
    DAILY(40006, "日"),
    CUSTOM_PERIOD(40007, "自定义");

    private Integer code;
    private String value;

    CheckPeriodType(Integer code, String value) {
        this.code = code;
        this.value = value;
    }

    public Integer getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }
}
