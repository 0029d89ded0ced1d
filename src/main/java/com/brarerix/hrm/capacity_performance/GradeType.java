/*
 * Maps each indicator scoring code to its display text.
 */
package com.brarerix.hrm.capacity_performance;

/**
 * 指标评分方式（normGradeType）。getCode 是 Integer，与 equals 比较。
 */
public enum GradeType {

    DIRECT_GRADE(30001, "直接评分"),
    FORMULA_CALCULATE(30002, "公式计算");

    /**
     * Boxed, so == against another Integer holding 30001 can be false; compare with equals.
     */
    private Integer code;
    private String value;

    GradeType(Integer code, String value) {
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
