/*
 * Maps each result publishing code to its display text.
 */
package com.brarerix.hrm.capacity_performance;

/**
 * 评分结果公开方式（resultPublicType）。与 IndicatorType 一样，value 是代码，name 是显示文字。
 */
public enum GradeResultType {

    AUTOMATICALLY_OPEN(70001, "考核结束后自动公开"),
    ADMIN_OPEN(70002, "管理员手动公开");

    /**
     * A boxed Integer, so compare it with equals. == on Integers outside the small cached range
     * compares references, and 70001 is outside that range.
     */
    private Integer value;
    private String name;

    GradeResultType(Integer value, String name) {
        this.value = value;
        this.name = name;
    }

    public Integer getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
