/*
 * Lists the field types an approval template can contain. Each type has a numeric code, a label, a
 * remark that describes its input limits, and a placeholder prompt. Codes 1 to 4 are typed entries
 * and use the input prompt; codes 5 to 11 are picks or uploads and use the select prompt.
 */
package com.brarerix.oa.approval.custom;

/**
 * 1、单行文本 2、多行文本 3、数字 4、金额 5、下拉单选 6、多选 7、日期 8、省市区 9、图片上传 10、附件上传 11、位置
 */
public enum TemplateContentTypeEnum {
    /**
     * 单行文本输入框
     */
    EDIT_TEXT_SINGLE(1, "单行文本", "单行文本输入框，最多输入200个字", "请输入"),
    /**
     * 多行文本输入框
     */
    EDIT_TEXT_MULTI_LINE(2, "多行文本", "多行文本输入框，最多输入1000个字，比如说明或备注等", "请输入"),
    /**
     * 数字
     */
    EDIT_TEXT_NUMBER(3, "数字型", "单行输入框，最多输入200个字符，包括整数和小数", "请输入"),
    /**
     * 金额
     */
    EDIT_TEXT_DOUBLE(4, "金额", "单行输入框，最多输入200个字符，可输入金额等", "请输入"),
    /**
     * 单个下拉选项
     */
    SPINNER_SINGLE(5, "下拉选项", "下拉选项输入，最少1个，最多80个选项，每项最多20个字", "请选择"),
    /**
     * 复选框
     */
    CHECK_BOX(6, "多选选项", "多个选项输入，最少1个，最多80个选项，每项最多20个字", "请选择"),
    /**
     * 日期
     */
    SPINNER_DATE(7, "日期型", "日期输入框，可以选择日期/时间", "请选择"),
    /**
     * 省市区
     */
    SPINNER_CITY(8, "省市区", "省市区选择控件，可以选择省市区", "请选择"),
    /**
     * 图片
     */
    IMAGE(9, "图片", "图片上传控件，可以上传小于10M的图片，最多9张", "请选择"),
    /**
     * 附件
     */
    FILE(10, "附件", "附件上传控件，可以上传小于10M的附件，最多9个", "请选择"),
    /**
     * 位置
     */
    LOCATION(11, "位置", "审批单提交人当前位置", "请选择"),
    /**
     * The lone semicolon ends the constant list, and the comma after LOCATION before it is allowed
     * in Java.
     */
    ;
    private final int code;
    private String value;
    private String remark;
    private String placeholder;

    TemplateContentTypeEnum(int code, String value, String remark, String placeholder) {
        this.code = code;
        this.value = value;
        this.remark = remark;
        this.placeholder = placeholder;
    }

    public int getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    public String getRemark() {
        return remark;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    /**
     * 通过code获得对应value
     */
    public static String getValueByCode(int code) {
        // Linear scan over every constant; for example, code 9 returns IMAGE's label, and a code
        // outside 1 to 11, such as 12, returns null, so callers must handle null.
        for (TemplateContentTypeEnum tcte : TemplateContentTypeEnum.values()) {
            if (code == tcte.getCode()) {
                return tcte.getValue();
            }
        }
        return null;
    }
}
