/*
 * Read-only row for function module setup. hasParameter and isOn are boxed Integers, so they are
 * null when absent, and unboxing them then throws NullPointerException.
 */
package com.brarerix.common.market.config_function_model.adapter;

/**
 * 功能模块配置中的一项功能。
 */
public class ConfigFunctionModelListModel {
    private String menuName;
    private String description;
    private Integer hasParameter;
    private Integer isOn;

    public String getMenuName() {
        return menuName;
    }

    public String getDescription() {
        return description;
    }

    public Integer getHasParameter() {
        return hasParameter;
    }

    public Integer getIsOn() {
        return isOn;
    }
}
