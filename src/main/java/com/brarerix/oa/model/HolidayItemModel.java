/*
 * Carries one leave type for display: its name, a text on how its duration is counted, and the
 * remaining balance held as a string.
 */
package com.brarerix.oa.model;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 我的假期中的一种假期及其余额
 */
@Getter
@Setter
public class HolidayItemModel implements Serializable {
    private String holidayName;
    /**
     * 时长计算方式的说明
     */
    private String holidayDurationCalculate;
    /**
     * 剩余额度
     */
    private String days;
}
