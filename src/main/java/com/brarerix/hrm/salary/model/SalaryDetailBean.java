/*
 * Holds one salary field as an id, a field id, a field name and a value, all strings.
 */
package com.brarerix.hrm.salary.model;

/**
 * 薪资字段及其数值（定薪、薪资详情的一行）
 */
public class SalaryDetailBean {
    /**
     * id，保存定薪时取字段id
     */
    private String id;

    /**
     * 字段id
     */
    private String fieldId;

    /**
     * 字段名称
     */
    private String fieldName;

    /**
     * 字段数值
     */
    private String fieldValue;

    /**
     * In a fixed-salary save, id and fieldId end up holding the same value.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFieldId() {
        return fieldId;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    /**
     * fieldValue is a String, so amounts keep whatever text form they were given and any
     * arithmetic has to parse them first.
     */
    public String getFieldValue() {
        return fieldValue;
    }

    public void setFieldValue(String fieldValue) {
        this.fieldValue = fieldValue;
    }
}
