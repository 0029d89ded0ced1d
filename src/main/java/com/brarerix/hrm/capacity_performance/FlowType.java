/*
 * Assessment flow stages as codes 90001 to 90010, each with a Chinese label; the static getValue
 * maps a raw code back to its label.
 */
package com.brarerix.hrm.capacity_performance;

public enum FlowType {
    TARGET_FORMULATE(90001, "目标制定"),
    TARGET_AFFIRM(90002, "目标确认"),
    EXECUTE(90003, "执行中"),
    RESULT_INPUT(90004, "结果值录入"),
    SELF_EVALUATION(90005, "自评"),
    MUTUAL_EVALUATION(90006, "互评"),

    SUPERIOR_EVALUATION(90007, "上级评分"),
    OTHER_EVALUATION(90008, "其他人评分"),
    APPROVE(90009, "审批"),
    END(90010, "结束");



    private Integer code;
    private String value;

    FlowType(Integer code,String value){
        this.code = code;
        this.value = value;
    }

    public Integer getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    /**
     * Scans every stage and compares with equals, so a boxed code matches by value. For example,
     * 90004 returns RESULT_INPUT's label, and an unknown or null code returns null.
     */
    public static String getValue(Integer code){
        for (FlowType item:FlowType.values()) {
            if(item.getCode().equals(code)){
                return item.getValue();
            }
        }
        return null;
    }
}
