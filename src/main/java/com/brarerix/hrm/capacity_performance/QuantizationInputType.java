/*
 * Maps the two input kinds of a quantization field, number and text, to fixed integer codes and
 * display labels, one code and one label per constant.
 */
package com.brarerix.hrm.capacity_performance;

/**
 * 量化字段的输入类型（quantizationFieldType）：数字或文本。
 */
public enum QuantizationInputType {

    NUMBER(60001, "数字"),
    TEXT(60002, "文本");

    private Integer code;
    private String value;

    QuantizationInputType(Integer code, String value) {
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
