/*
 * One option in a package configuration, with a display name, numeric values held as boxed
 * Integers and a select flag. Every field has a setter, so options can be built or changed in code
 * as well as read.
 */
package com.brarerix.common.market.entity;

/**
 * 套餐配置中的一个可选项（人数、时长或空间）。
 */
public class MemberConfigItem {
    private String name;
    /**
     * value, unitValue and unitDuration are boxed, so each may be null and needs a check before
     * arithmetic.
     */
    private Integer value;
    private Integer unitValue;
    private Integer unitDuration;
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    public Integer getUnitValue() {
        return unitValue;
    }

    public void setUnitValue(Integer unitValue) {
        this.unitValue = unitValue;
    }

    public Integer getUnitDuration() {
        return unitDuration;
    }

    public void setUnitDuration(Integer unitDuration) {
        this.unitDuration = unitDuration;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
