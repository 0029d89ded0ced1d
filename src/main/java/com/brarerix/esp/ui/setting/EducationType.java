/*
 * Lists education levels. Each level carries a numeric code, 10001 to 10007 in ascending order
 * from primary school to doctorate, and a Chinese display label, read through getCode and
 * getValue.
 */
package com.brarerix.esp.ui.setting;

/**
 * 学历
 */
public enum  EducationType {
    PRIMARY_SCHOOL(10001,"小学"),
    MIDDLE_SCHOOL(10002,"中学"),
    HIGH_SCHOOL(10003,"高中"),
    JUNIOR_COLLEGE(10004,"专科"),
    UNDERGRADUATE(10005,"本科"),
    GRADUATE_STUDENT(10006,"研究生"),
    DOCTOR(10007,"博士");
    private Integer code;
    private String value;

    EducationType(Integer code, String value) {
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
