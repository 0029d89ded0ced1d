/*
 * Indicator categories (quantified, behaviour and values, bonus, deduction), each with a numeric
 * code read by getValue and a Chinese name read by getName.
 */
package com.brarerix.hrm.capacity_performance;

public enum IndicatorType {
    QUANTIZATION(20001,"量化指标"),
    ACTION(20002,"行为价值观指标"),
    AWARDED(20003,"加分项"),
    DEDUCT(20004,"扣分项");

    private Integer value;

    private String name;

    IndicatorType(Integer value, String name) {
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
