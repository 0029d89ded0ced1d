/*
 * Serializable holiday entry with a name and a day count that is held as a String, not a number.
 */
package com.brarerix.hrm.model;

import java.io.Serializable;

public class HolidayInfoVO implements Serializable {
    private String holidayName;
    private String dayNum;

    public String getHolidayName() {
        return holidayName;
    }

    public String getDayNum() {
        return dayNum;
    }
}
