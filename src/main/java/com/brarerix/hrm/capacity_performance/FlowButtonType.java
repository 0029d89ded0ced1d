/*
 * Actions in an assessment flow, each a numeric code with a Chinese button label. The codes run
 * from 10001 to 10009, and RESET uses 10000, so ordinal order differs from code order.
 */
package com.brarerix.hrm.capacity_performance;

public enum FlowButtonType {
    GOAL_SETTING(10001, "制定目标"),
    GOAL_SETTING_COMMIT(10002, "制定目标提交"),
    AGREE(10003, "同意"),
    REFUSE(10004, "驳回"),
    ADJUST_GOAL(10005, "调整目标"),
    CARE(10006, "转交"),
    RESULT_INPUT(10007, "录入结果值"),
    GRADE(10008, "评分"),
    COMMUNICATION(10009, "沟通"),
    RESET(10000,"重置流程");
    private Integer code;
    private String value;

    FlowButtonType(Integer code, String value) {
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
