/*
 * One entry of a single-choice list with a name, an id and a selected flag. Leave types also carry
 * a unit code, a calculation code, a balance flag, a balance and a display name. Lombok generates
 * the getters and setters.
 */
package com.brarerix.oa.meeting.model;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 单选列表的一项（名称 + id + 是否选中）；请假类型另带单位、计算方式和余额
 */
@Getter
@Setter
public class SelectionModel implements Serializable {
    private String name;
    private String id;
    private boolean selected;
    /**
     * 请假类型的时长单位
     */
    private int holidayUnitCode;
    /**
     * 请假时长计算方式
     */
    private int holidayDurationCalculateCode;
    /**
     * 1 为启用假期余额
     */
    private int isEnabledHolidayBalance;
    /**
     * 假期余额
     */
    private String days;
    /**
     * 请假类型的显示名称
     */
    private String holidaySpellName;

    public SelectionModel(String name, String id, boolean selected) {
        this.name = name;
        this.id = id;
        this.selected = selected;
    }

    /**
     * This constructor sets the two leave codes. The balance fields stay 0 or null until their
     * setters run, so isEnabledHolidayBalance reads as not enabled.
     */
    public SelectionModel(String name, String id, int holidayUnitCode, int holidayDurationCalculateCode, boolean selected) {
        this.name = name;
        this.id = id;
        this.holidayUnitCode = holidayUnitCode;
        this.holidayDurationCalculateCode = holidayDurationCalculateCode;
        this.selected = selected;
    }
}
