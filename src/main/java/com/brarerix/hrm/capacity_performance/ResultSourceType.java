/*
 * Lists the three ways a quantitative indicator's result can be entered, each as a fixed integer
 * code plus display text; the codes run from 50001 to 50003 in declaration order.
 */
package com.brarerix.hrm.capacity_performance;

/**
 * 定量指标的成绩来源（normResultEntryUserSource）。getValue 是显示文字，getCode 是代码。
 */
public enum ResultSourceType {

    NO_ENTERING(50001, "无需录入"),
    QUILT_CHECK_MEMBER_ENTERING(50002, "被考核人录入"),
    ASSIGN_CHECK_MEMBER_ENTERING(50003, "指定成员录入");

    private Integer code;
    private String value;

    ResultSourceType(Integer code, String value) {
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
