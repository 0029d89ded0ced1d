/*
 * Fixed list of report module kinds, each pairing a numeric code with a Chinese display label;
 * codes run from 1 to 20 in declaration order with no gaps.
 */
package com.brarerix.common.model.result.ai_report;

public enum AiModuleTypeEnum {

    ATTENDANCE(1, "考勤"),
    PLAN(2, "计划"),
    TASK(3, "任务"),
    REPORT(4, "汇报"),
    OKR(5, "OKR"),
    MEETING(6, "会议"),
    APPROVE(7, "审批"),
    ASSET(8, "资产"),
    NOTICE(9, "简报"),
    CULTURE(10, "文化"),
    CLOUD_DISK(11, "云盘"),
    RESULTS(12, "业绩"),
    RETURNED_MONEY(13, "回款/费用"),
    SALES_OPPORTUNITIES(14, "销售机会"),
    SALES_ACTIVITY(15, "销售行为"),
    TEAM_MEMBER(16, "团队人员"),
    CONTRACT(17, "劳动合同"),
    RECRUITMENT(18, "招聘"),
    PERF(19, "绩效"),
    SALARY(20, "薪酬");

    /**
     * Boxed Integer, so compare codes with equals rather than ==.
     */
    private Integer code;
    private String value;

    AiModuleTypeEnum(Integer code, String value) {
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
