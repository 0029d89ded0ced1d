/*
 * Holds one line of a pay slip's item list as three strings (name, value and description), read
 * through getters only.
 */
package com.brarerix.hrm.salary.model;

/**
 * 薪资详情的字段和值数
 */
public class PaySlipDetailBean {
    /**
     * 属性名称
     */
    private String itemName;

    /**
     * 属性对应值
     */
    private String itemValue;

    /**
     * 薪酬属性描述
     */
    private String itemDesc;

    public String getItemName() {
        return itemName;
    }

    public String getItemValue() {
        return itemValue;
    }

    public String getItemDesc() {
        return itemDesc;
    }
}
