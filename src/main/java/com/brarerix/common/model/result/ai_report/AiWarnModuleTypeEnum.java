/*
 * Fixed list of warning module kinds, each pairing a numeric code from 1 to 12 with a Chinese
 * label.
 */
package com.brarerix.common.model.result.ai_report;

public enum AiWarnModuleTypeEnum {

    /**
     * Codes follow their own numbering: APPROVE is 2 here but 7 in AiModuleTypeEnum, so codes from
     * the two enums are not interchangeable.
     */
    ATTENDANCE(1, "考勤预警"),
    APPROVE(2, "审批预警"),
    PLAN(3, "计划预警"),
    TASK(4, "任务预警"),
    CUSTOMER(5, "客户预警"),
    CHANCE(6, "商机预警"),
    RETURNED_MONEY(7, "回款预警"),
    COST(8, "费用预警"),
    TEAM_MEMBER(9, "团队成员预警"),
    CONTRACT(10, "薪酬预警"),
    RECRUITMENT(11, "汇报预警"),
    MEETING(12, "会议预警");

    private Integer code;
    private String value;

    AiWarnModuleTypeEnum(Integer code, String value) {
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
