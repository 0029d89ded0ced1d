package com.brarerix.base.utils;

import static org.junit.Assert.assertEquals;

import java.util.TimeZone;

import org.junit.Test;

public class UtilsTest {

    @Test
    public void priceKeepsItsLastCent() {
        // The member screen's price: 19.99 is a little less than 19.99 as a double.
        assertEquals("19.99", PriceUtil.doubleToHalfDown(19.99).toPlainString());
    }

    @Test
    public void daysBetweenCountsTheDayOfAClockChange() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        try {
            // The clocks went forward on 31 March 2024.
            assertEquals(2, DateUtils.daysBetween("2024/03/30", "2024/04/01"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
