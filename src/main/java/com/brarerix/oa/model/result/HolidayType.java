/*
 * Describes one holiday type: id, name, spelled name, unit and duration-calculation codes, day
 * amount and balance flag, with getters and setters for each and Java serialization support.
 */
package com.brarerix.oa.model.result;

import java.io.Serializable;

public class HolidayType implements Serializable {
    private String id;
    private String holidayName;
    /**
     * The unit and duration-calculation codes are plain ints with no mapping here, so callers
     * compare them against numeric values.
     */
    private int holidayUnitCode;
    private int holidayDurationCalculateCode;
    /**
     * Held as a String, so callers must parse it before doing any day arithmetic.
     */
    private String days;
    /**
     * An int flag rather than a boolean; callers test it numerically.
     */
    private int isEnabledHolidayBalance;
    private String holidaySpellName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHolidayName() {
        return holidayName;
    }

    public void setHolidayName(String holidayName) {
        this.holidayName = holidayName;
    }

    public int getHolidayUnitCode() {
        return holidayUnitCode;
    }

    public void setHolidayUnitCode(int holidayUnitCode) {
        this.holidayUnitCode = holidayUnitCode;
    }

    public int getHolidayDurationCalculateCode() {
        return holidayDurationCalculateCode;
    }

    public void setHolidayDurationCalculateCode(int holidayDurationCalculateCode) {
        this.holidayDurationCalculateCode = holidayDurationCalculateCode;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public int getIsEnabledHolidayBalance() {
        return isEnabledHolidayBalance;
    }

    public void setIsEnabledHolidayBalance(int isEnabledHolidayBalance) {
        this.isEnabledHolidayBalance = isEnabledHolidayBalance;
    }

    public String getHolidaySpellName() {
        return holidaySpellName;
    }

    public void setHolidaySpellName(String holidaySpellName) {
        this.holidaySpellName = holidaySpellName;
    }
}
