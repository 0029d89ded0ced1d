/*
 * Describes one selectable purchase duration: a type, an amount with a unit, the length in days, a
 * display text and a default marker, all nullable.
 */
package com.brarerix.common.market.entity;

import java.io.Serializable;

/**
 * @description 购买时长
 */
public class BuyDurationRes implements Serializable {

    private Integer durationType;
    private Integer duration;
    /**
     * A numeric unit code whose values are not defined in this class.
     */
    private Integer unit;
    private Integer durationDays;
    private String durationInfo;
    /**
     * An Integer marker rather than a boolean, so its meaning rests on the server's values and it
     * is null when absent.
     */
    private Integer isDefault;

    public Integer getDurationType() {
        return durationType;
    }

    public void setDurationType(Integer durationType) {
        this.durationType = durationType;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Integer getUnit() {
        return unit;
    }

    public void setUnit(Integer unit) {
        this.unit = unit;
    }

    public Integer getDurationDays() {
        return durationDays;
    }

    public void setDurationDays(Integer durationDays) {
        this.durationDays = durationDays;
    }

    public String getDurationInfo() {
        return durationInfo;
    }

    public void setDurationInfo(String durationInfo) {
        this.durationInfo = durationInfo;
    }

    public Integer getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Integer isDefault) {
        this.isDefault = isDefault;
    }
}
